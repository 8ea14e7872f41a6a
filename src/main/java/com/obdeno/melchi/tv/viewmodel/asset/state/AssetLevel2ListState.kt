/*
 * Immutable MvRx state for a tabbed list of second-level categories, tracking the current tab
 * index, the parent category and the selected one.
 */
package com.obdeno.melchi.tv.viewmodel.asset.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.asset.AssetCategory

data class AssetLevel2ListState(
    val lvl2Categories: List<AssetCategory> = listOf(),
    val lvl2TabPosition: Int = 0,
    val assetCategory : AssetCategory? = null,
    val selectedCategory: AssetCategory? = null
) : MvRxState {
    /**
     * Seeds only the parent category from the arguments; the list, tab index and selection start
     * at their empty defaults.
     */
    constructor(args: AssetStateArgs) : this(assetCategory = args.assetCategory)
}
