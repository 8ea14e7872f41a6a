/*
 * Converts a list of Realm category objects into plain category objects, one per element and in
 * the same order, by calling each element's toPOJO.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import io.reactivex.functions.Function

internal object CategoriesToPojo : Function<List<AssetCategoryRealm>, List<AssetCategory>> {
    override fun apply(realms: List<AssetCategoryRealm>): List<AssetCategory> {
        return realms.map(AssetCategoryRealm::toPOJO)
    }
}
