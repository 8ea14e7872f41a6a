/*
 * Lets an asset change event through only when its results are still valid and have finished
 * loading, filtering out events whose query is not ready or whose Realm is closed.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.reactivex.functions.Predicate
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object IsLoadedValid : Predicate<CollectionChange<RealmResults<AssetRealm>>> {

    override fun test(change: CollectionChange<RealmResults<AssetRealm>>): Boolean {
        return change.collection.isValid && change.collection.isLoaded
    }

}
