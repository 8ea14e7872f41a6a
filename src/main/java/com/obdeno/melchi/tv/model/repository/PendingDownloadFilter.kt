/*
 * Lets Realm query results pass downstream only once they have finished loading, as an RxJava
 * filter.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.reactivex.functions.Predicate
import io.realm.RealmResults

internal object PendingDownloadFilter : Predicate<RealmResults<AssetRealm>> {

    override fun test(results: RealmResults<AssetRealm>): Boolean {
        return results.isLoaded
    }
}
