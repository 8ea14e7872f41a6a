/*
 * Writes a category list into the given Realm with insertOrUpdate. It then returns the same list,
 * so the caller can pass it on after storing it.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm

import io.realm.Realm
import io.realm.RealmList

object FetchCategoryInsert : (Realm, RealmList<TemplateCategoryRealm>?) -> RealmList<TemplateCategoryRealm>? {
	override fun invoke(asyncRealm: Realm, list: RealmList<TemplateCategoryRealm>?): RealmList<TemplateCategoryRealm>? {
		asyncRealm.insertOrUpdate(list)
		return list
	}
}
