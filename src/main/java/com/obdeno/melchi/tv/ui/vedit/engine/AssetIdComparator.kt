/*
 * Orders items by the assetId of their Asset data, casting each argument to MultiRvItem<Asset>
 * before comparing.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem

class AssetIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MultiRvItem<Asset>).data.assetId, (o2 as MultiRvItem<Asset>).data.assetId)
    }
}
