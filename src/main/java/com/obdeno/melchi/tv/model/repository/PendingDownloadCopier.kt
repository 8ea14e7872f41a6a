package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.realm.Realm
import io.realm.RealmResults

internal object PendingDownloadCopier : (Realm, RealmResults<AssetRealm>) -> List<AssetRealm> {

    /**
     * The flag is cleared on detached copies, so no write transaction is needed here. Frozen
     * objects can be read from any thread.
     */
    override fun invoke(syncRealm: Realm, results: RealmResults<AssetRealm>): List<AssetRealm> {
        syncRealm.copyFromRealm(results).forEach {
            it.isDownloading = false
        }
        // The returned list holds frozen versions of the managed results.
        return results.map { it.freeze<AssetRealm>() }
    }
}
