/*
 * Passes only category results whose Realm collection is still valid, so later stages skip results
 * that isValid reports as unusable.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import io.reactivex.functions.Predicate
import io.realm.RealmResults

internal object IsValidResults : Predicate<RealmResults<AssetCategoryRealm>> {
    override fun test(results: RealmResults<AssetCategoryRealm>): Boolean {
        return results.isValid
    }
}
