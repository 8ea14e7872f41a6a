/*
 * Unwraps a Realm collection-change event into just its current category results and drops the
 * changeset, so later stages see only the collection itself.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import io.reactivex.functions.Function
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object CollectionOfChange : Function<CollectionChange<RealmResults<AssetCategoryRealm>>, RealmResults<AssetCategoryRealm>> {
    override fun apply(change: CollectionChange<RealmResults<AssetCategoryRealm>>): RealmResults<AssetCategoryRealm> {
        return change.collection
    }
}
