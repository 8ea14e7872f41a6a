/*
 * Pulls the template list out of a ListTemplateResult. A null templates field throws at the !! and
 * errors the stream.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm

import io.reactivex.functions.Function
import io.realm.RealmList

object ExtractTemplates : Function<ListTemplateResult, RealmList<TemplateRealm>> {
	override fun apply(it: ListTemplateResult): RealmList<TemplateRealm> {
		return it.templates!!
	}
}
