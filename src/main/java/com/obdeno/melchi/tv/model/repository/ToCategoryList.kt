/*
 * Converts live category results into a list of TemplateCategory objects by calling toPOJO on
 * each, keeping the result order. Empty results give an empty list.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateCategory
import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm

import io.reactivex.functions.Function
import io.realm.RealmResults

object ToCategoryList : Function<RealmResults<TemplateCategoryRealm>, List<TemplateCategory>> {
	override fun apply(templateCategoryRealm: RealmResults<TemplateCategoryRealm>): List<TemplateCategory> {
		return templateCategoryRealm.map {
			it.toPOJO()
		}
	}
}
