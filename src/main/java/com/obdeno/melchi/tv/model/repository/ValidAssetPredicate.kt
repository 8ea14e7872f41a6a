/*
 * RxJava filter that passes only Realm assets that are still valid, dropping deleted objects.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.reactivex.functions.Predicate

object ValidAssetPredicate : Predicate<AssetRealm> {

    override fun test(asset: AssetRealm): Boolean {
        return asset.isValid
    }
}
