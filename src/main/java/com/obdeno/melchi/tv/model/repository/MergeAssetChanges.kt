/*
 * Folds Realm asset change events into a running list of plain Asset objects, working on a copy of
 * the previous list. An INITIAL event appends the whole collection, and changeset indexes are then
 * replayed. An empty Asset fills any row that cannot be converted, and a null changeset leaves the
 * list unchanged.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.reactivex.functions.BiFunction
import io.realm.OrderedCollectionChangeSet
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object MergeAssetChanges : BiFunction<List<Asset>, CollectionChange<RealmResults<AssetRealm>>, List<Asset>> {
    override fun apply(
        accAsset: List<Asset>,
        changeAssets: CollectionChange<RealmResults<AssetRealm>>
    ): List<Asset> {

        val list = accAsset.toMutableList()

        when {
            changeAssets.changeset?.state == OrderedCollectionChangeSet.State.INITIAL -> {
                list.addAll(changeAssets.collection.map(AssetRealm::toPOJO))
            }
        }


        // Removes from the highest index down so that earlier removals don't shift later
        // positions; for example, deleting 1 and 3 removes 3 first.
        changeAssets.changeset?.deletions?.sortedDescending()?.forEach { index -> list.removeAt(index) }
        changeAssets.changeset?.insertions?.forEach { index ->
            changeAssets.collection[index]?.toPOJO()?.run {
                list.add(index, this)
            } ?: list.add(index, Asset())
        }


        changeAssets.changeset?.changes?.forEach { index ->
            changeAssets.collection[index]?.toPOJO()?.run { list[index] = this } ?: list.set(index, Asset())
        }

        return list
    }
}
