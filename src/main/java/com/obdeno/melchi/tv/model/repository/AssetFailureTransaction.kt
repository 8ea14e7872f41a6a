/*
 * Realm transaction that resets download state after a failed download. It clears the stored asset
 * matching assetRealm's id and each stored asset listing unManagedAssetRealm's id among its
 * dependencies, setting them to not downloaded, not downloading and zero percent. All are edited
 * as live managed objects, so the changes persist when the transaction commits.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.realm.Realm

class AssetFailureTransaction(private val assetRealm: AssetRealm, private val unManagedAssetRealm: AssetRealm): Realm.Transaction {

    override fun execute(realm: Realm) {

        val resultTemp = realm?.where(AssetRealm::class.java)
                ?.equalTo("assetId", assetRealm.assetId)
                ?.findFirst()

        resultTemp?.let {
            val managedAssetRealm = it
            assetRealm?.let {
                val unManagedAssetRealm = managedAssetRealm
                unManagedAssetRealm.isDownload = false
                unManagedAssetRealm.downloadPercent = 0f
                unManagedAssetRealm.isDownloading = false
            }

        }

        realm?.where(AssetRealm::class.java)?.equalTo("dependItems.assetId", unManagedAssetRealm.assetId)?.findAll()?.let {
            val results = it
            for (parentAsset in results) {
                parentAsset.isDownload = false
                parentAsset.downloadPercent = 0f
                parentAsset.isDownloading = false
            }
        }
    }
}
