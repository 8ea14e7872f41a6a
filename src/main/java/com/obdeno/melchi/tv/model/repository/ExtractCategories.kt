/*
 * Pulls the category list out of a network response's data; the !! makes a response with null
 * categories throw NullPointerException instead of emitting.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import com.obdeno.melchi.tv.model.data.common.NetorkResponse
import io.reactivex.functions.Function
import io.realm.RealmList

internal object ExtractCategories : Function<NetorkResponse<CategoryResult>, RealmList<AssetCategoryRealm>> {
    override fun apply(result: NetorkResponse<CategoryResult>): RealmList<AssetCategoryRealm> {
        return result.data.categories!!
    }
}
