/*
 * Reduces the stored featured records to the string list of the first record only.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm

import io.reactivex.functions.Function
import io.realm.RealmResults

object FirstFeaturedList : Function<RealmResults<TemplateFeaturedRealm>, List<String>> {
	override fun apply(it: RealmResults<TemplateFeaturedRealm>): List<String> {
		// Empty results or a null featuredlist yield an empty list. toList copies the values into
		// a plain List.
		return it.firstOrNull()?.featuredlist?.toList() ?: emptyList()
	}
}
