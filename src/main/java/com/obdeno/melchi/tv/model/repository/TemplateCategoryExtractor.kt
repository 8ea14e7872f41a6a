/*
 * Unwraps the data field of a network response that holds TemplateCategoryRealm items, so a
 * mapping step emits just the category list.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.common.NetorkResponse
import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm

import io.reactivex.functions.Function
import io.realm.RealmList

object TemplateCategoryExtractor : Function<NetorkResponse<RealmList<TemplateCategoryRealm>>, RealmList<TemplateCategoryRealm>> {
    override fun apply(t: NetorkResponse<RealmList<TemplateCategoryRealm>>): RealmList<TemplateCategoryRealm> = t.data
}
