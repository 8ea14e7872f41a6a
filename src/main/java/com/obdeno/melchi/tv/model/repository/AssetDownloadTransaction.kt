/*
 * Realm transaction run after an asset's file has finished downloading. It records where the files
 * live, sets the asset to full download progress and recomputes aggregate progress for it and for
 * each stored asset that lists it as a dependency. For category seq 11 the downloaded file is
 * parsed and stored as a layout preset first, so the preset lookups further down can find it. The
 * stored asset is copied out of Realm, edited as a detached object and then written back in one
 * upsert.
 */
package com.obdeno.melchi.tv.model.repository

import com.google.gson.Gson
import com.obdeno.melchi.tv.model.data.asset.AMaj
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.model.data.asset.LayoutPresetRealm
import com.obdeno.melchi.tv.model.data.veditor.LayerJsonAdapter
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.squareup.moshi.Moshi
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmList
import okio.buffer
import okio.source
import java.io.File
import java.nio.charset.Charset

class AssetDownloadTransaction(
        private val assetFile: File,
        private val aMajFile: File?,
        private val assetFolder: File,
        private val unManagedAssetRealm: AssetRealm,
        private val assetRealm: AssetRealm
): Realm.Transaction {

    override fun execute(realm: Realm?) {

        if(unManagedAssetRealm.category?.seq == 11) {
            val source = assetFile.source().buffer()
            val dataInputString = Gson().fromJson(source.readString(Charset.forName("UTF-8")), LayoutPresetRealm::class.java)
            // The preset takes the asset's id, so later lookups by assetId resolve to this stored
            // preset.
            dataInputString.assetId = unManagedAssetRealm.assetId
            source.close()
            realm?.insertOrUpdate(dataInputString)
        }

        val resultTemp = realm?.where(AssetRealm::class.java)
                ?.equalTo("assetId", assetRealm.assetId)
                ?.findFirst()
        // copyFromRealm yields a detached copy, so the edits below take effect only through
        // copyToRealmOrUpdate at the end.
        val managedAssetRealm = resultTemp?.let {
            realm?.copyFromRealm(it)
        }

        managedAssetRealm?.let { it ->

            it?.resourceFolder = if (aMajFile != null) "$assetFolder/mela" else "$assetFolder"
            it.downloadPercent = 100f

            val realmList = if (aMajFile != null) {
                val moshi = Moshi.Builder().build()
                val source = aMajFile.source().buffer()
                val dataInOutCategoryRealm = Gson().fromJson(source.readString(Charset.forName("UTF-8")), AMaj::class.java)

                // Each entry prefers the preset already stored under the same assetId and falls
                // back to the one parsed from the file. Its layer is serialized to JSON, and it
                // gets a composite key, so asset 7 with preset 3 gives 7_3.
                dataInOutCategoryRealm.layersWithPreset?.forEach {
                    val layoutPreset = realm?.where(LayoutPresetRealm::class.java)?.equalTo("assetId", it.layoutPreset?.assetId)?.findFirst()
                            ?: it.layoutPreset
                    it.layoutPreset = layoutPreset
                    it.layerJsonString = LayerJsonAdapter(moshi).toJson(it.assetLayer)

                    it.assetIdWithPresetId = "${unManagedAssetRealm.assetId}_${it.layoutPreset?.assetId}"

                }

                dataInOutCategoryRealm.layersWithPreset ?: RealmList()
            } else {
                RealmList()
            }

            it?.layersWithPreset = realmList

            it?.resourceFile = assetFile.toURI().toString()

            // For category seq 4 the asset file's text is kept as the color filter; other
            // categories clear it.
            it?.colorFilter = if (it?.category?.seq == 4) {
                val source = assetFile.source().buffer()
                source.readString(Charset.forName("UTF-8"))
            } else null

            // Total progress averages this asset's percent with its dependencies' percents. With
            // two dependencies at 100 and 50, (100 + 100 + 50) / 3 ≈ 83.3, so the asset stays
            // downloading until every part reaches exactly 100.
            val relativePart = (it?.downloadPercent
                    ?: 0f) + (it?.dependItems?.sumByDouble { it.downloadPercent.toDouble() }?.toFloat()
                    ?: 0f)

            it.totalDownloadPercent = relativePart / (1 + unManagedAssetRealm?.dependItems?.size!!)

            if (it.totalDownloadPercent == 100f) {
                DLogD("파일다운로드 진짜완료")
                it.isDownloading = false
                it.isDownload = true
            }

        }

        realm?.copyToRealmOrUpdate(managedAssetRealm, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)

        // Parents are stored assets whose dependItems contain this asset. They are managed
        // objects, so the assignments in the loop persist directly within this transaction.
        realm?.where(AssetRealm::class.java)?.equalTo("dependItems.assetId", unManagedAssetRealm.assetId)?.findAll()?.let {
            val results = it
            for (parentAsset in results) {
                RLogD("파일 다운로드 하위 ${parentAsset.assetId} ${parentAsset.name}")

                val relativePart = (parentAsset.downloadPercent
                        + parentAsset.dependItems.sumByDouble { it.downloadPercent.toDouble() }.toFloat())

                // A parent counts as downloaded once it and all its dependencies are complete
                if (relativePart / (1 + parentAsset.dependItems.size) == 100f) {
                    parentAsset.totalDownloadPercent = 100f
                    parentAsset.isDownloading = false
                    parentAsset.isDownload = true
                }
            }
        }

    }
}
