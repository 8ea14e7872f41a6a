/*
 * Unwraps a featured-template network response into its RealmList of featured entries, for use in
 * a reactive chain.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.common.NetorkResponse
import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm

import io.reactivex.functions.Function
import io.realm.RealmList

object ExtractFeaturedTemplates : Function<NetorkResponse<FeaturedTemplateResult>, RealmList<TemplateFeaturedRealm>> {
	override fun apply(it: NetorkResponse<FeaturedTemplateResult>): RealmList<TemplateFeaturedRealm> {
		// When featured is null, the !! throws and the stream errors.
		return it.data.featured!!
	}
}
