/*
 * Passes a list of assets through unchanged, so a pipeline stage can map without transforming
 * anything.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.reactivex.functions.Function

internal object AssetListIdentity : Function<List<AssetRealm>, List<AssetRealm>> {
    override fun apply(assets: List<AssetRealm>) = assets
}
