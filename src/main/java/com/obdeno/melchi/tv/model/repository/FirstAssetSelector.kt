/*
 * Maps each Realm collection change to a plain Asset built from the first row of the collection.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.reactivex.functions.Function
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object FirstAssetSelector : Function<CollectionChange<RealmResults<AssetRealm>>, Asset> {

    override fun apply(changes: CollectionChange<RealmResults<AssetRealm>>): Asset? {
        // first() is called without an emptiness check, so the collection must hold at least one
        // row.
        return changes.collection.first()?.toPOJO()
    }
}
