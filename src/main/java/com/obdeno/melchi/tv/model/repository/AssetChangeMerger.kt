/*
 * Keeps a list of plain Asset objects in step with a live Realm query by replaying each change set
 * onto a copy of the accumulated list, which suits an RxJava scan step; the list passed in is
 * never modified.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.reactivex.functions.BiFunction
import io.realm.OrderedCollectionChangeSet
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object AssetChangeMerger : BiFunction<List<Asset>, CollectionChange<RealmResults<AssetRealm>>, List<Asset>> {

    override fun apply(
        accAsset: List<Asset>,
        changeAssets: CollectionChange<RealmResults<AssetRealm>>
    ): List<Asset> {
        // An INITIAL change set rebuilds the list from the collection; a null change set returns
        // an unchanged copy of the accumulator.
        return when (changeAssets.changeset?.state) {
            OrderedCollectionChangeSet.State.INITIAL -> {
                changeAssets.collection.map { it.toPOJO() }.toMutableList()
            }
            else -> accAsset.toMutableList()
        }.also { listAsset ->
            // Deletion indices refer to the old collection, so they are removed from the highest down.
            changeAssets.changeset?.deletions?.sortedDescending()?.forEach {
                listAsset.removeAt(it)
            }
            // Insertion and change indices refer to the new collection, so they are applied after
            // deletions, and a missing row becomes an empty Asset.
            changeAssets.changeset?.insertions?.forEach {
                listAsset.add(
                    it,
                    changeAssets.collection[it]?.toPOJO() ?: Asset()
                )
            }
            changeAssets.changeset?.changes?.forEach {
                listAsset[it] =
                    changeAssets.collection[it]?.toPOJO() ?: Asset()
            }
        }
    }
}
