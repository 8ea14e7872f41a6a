package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.realm.Realm
import io.realm.RealmResults

internal object PendingDownloadCopier : (Realm, RealmResults<AssetRealm>) -> List<AssetRealm> {

    /**
     * The flag is cleared on detached copies, so no write transaction is needed here. Detached
     * copies can be read from any thread.
     */
    override fun invoke(syncRealm: Realm, results: RealmResults<AssetRealm>): List<AssetRealm> {
        val copies = syncRealm.copyFromRealm(results)
        copies.forEach {
            it.isDownloading = false
        }
        // The returned list holds the detached copies of the managed results.
        return copies
    }
}
