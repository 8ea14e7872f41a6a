/*
 * Turns a Realm collection-change event into the category results it carries. The changeset is
 * dropped, so later operators see only the current RealmResults.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm

import io.reactivex.functions.Function
import io.realm.RealmResults
import io.realm.rx.CollectionChange

object CategoryChangeToCollection : Function<CollectionChange<RealmResults<TemplateCategoryRealm>>, RealmResults<TemplateCategoryRealm>> {
	override fun apply(it: CollectionChange<RealmResults<TemplateCategoryRealm>>): RealmResults<TemplateCategoryRealm> {
		return it.collection
	}
}
