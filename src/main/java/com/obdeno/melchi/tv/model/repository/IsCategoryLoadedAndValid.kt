/*
 * Filter that passes category results only once the async query has loaded and the results are
 * still valid.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm

import io.reactivex.functions.Predicate
import io.realm.RealmResults

object IsCategoryLoadedAndValid : Predicate<RealmResults<TemplateCategoryRealm>> {
	override fun test(it: RealmResults<TemplateCategoryRealm>): Boolean {
		return it.isLoaded && it.isValid
	}
}
