/*
 * Immutable MvRx state for a list of assets under one category, with display options such as
 * aspect ratio and exposure flags.
 */
package com.obdeno.melchi.tv.viewmodel.asset.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory

data class AssetState(
    val listAsset: List<Asset> = listOf(),
    val assetCategory: AssetCategory? = null,
    val defaultExposed: Boolean? = null,
    val isEntire: Boolean = false,
    val aspectRatio: String = "16:9",
) : MvRxState {
    /**
     * Copies every field of AssetStateArgs into the initial state, so only listAsset starts empty.
     */
    constructor(args: AssetStateArgs) : this(
        assetCategory = args.assetCategory, defaultExposed = args.defaultExposed, isEntire = args.isEntire, aspectRatio = args.aspectRatio
    )
}
