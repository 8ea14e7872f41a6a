/*
 * Replaces every stored featured template with the given list, inside the supplied Realm.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm

import io.realm.Realm
import io.realm.RealmList

object FetchFeaturedTemplateInsert : (Realm, RealmList<TemplateFeaturedRealm>?) -> Boolean {
	override fun invoke(asyncRealm: Realm, list: RealmList<TemplateFeaturedRealm>?): Boolean {
		// Clearing the table first keeps entries that are missing from the new list from
		// lingering. The result is always true.
		asyncRealm.delete(TemplateFeaturedRealm::class.java)
		asyncRealm.insertOrUpdate(list)
		return true
	}
}
