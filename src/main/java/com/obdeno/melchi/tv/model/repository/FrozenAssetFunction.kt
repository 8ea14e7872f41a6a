/*
 * Converts a Realm asset into its frozen, immutable snapshot so it can be read on other threads in
 * an RxJava chain.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.reactivex.functions.Function

    object FrozenAssetFunction : Function<AssetRealm, AssetRealm> {

        override fun apply(asset: AssetRealm): AssetRealm {
            val frozenAsset: AssetRealm = asset.freeze()
            return frozenAsset
        }
    }
