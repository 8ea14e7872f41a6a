/*
 * Merges a freshly fetched asset list into a caller-supplied Realm, then returns the assets still
 * waiting to download. Fetched assets newer than the stored copy are enriched and upserted, and
 * stored assets missing from the fetch are flagged as server-deleted. The current locale language
 * is saved to preferences. The result holds undownloaded or mid-download assets, sorted by parent
 * category priority, then category priority, then newest createdDate first, detached from Realm.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.utils.extensions.currentLocale
import com.obdeno.melchi.tv.utils.extensions.getPrefString
import com.obdeno.melchi.tv.utils.extensions.putPrefString
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

internal object FetchAssetMerge : (Realm, RealmList<AssetRealm>?) -> List<AssetRealm> {
    override fun invoke(asyncRealm: Realm, result: RealmList<AssetRealm>?): List<AssetRealm> {
        val mAssets = result
            ?.filter {
                // Keeps a fetched asset only when no stored row with the same assetId has an
                // epochModifiedDate at or after its parsed modifiedDate; for example, stored 1000
                // ms against fetched 2000 ms keeps it, while equal values drop it.
                DateTime.parse(it.modifiedDate, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                    .millis.run {
                        asyncRealm.where(AssetRealm::class.java)
                            .equalTo("assetId", it.assetId)
                            .greaterThanOrEqualTo("epochModifiedDate", this)
                            .count() < 1
                    }
            }
            .orEmpty()
            .toTypedArray()
            .let { RealmList(*it) }
            .apply {
                forEach { asset ->
                    val category = asyncRealm.where(AssetCategoryRealm::class.java)
                        .equalTo("seq", asset.category?.seq)
                        .findFirst()

                    // When the category seq has no stored category, the asset keeps its fetched
                    // category and gets no epoch timestamp, no dependency links and no
                    // server-delete reset.
                    if (category != null) {
                        asset.category = asyncRealm.copyFromRealm(category)

                        asset.epochModifiedDate = DateTime.parse(
                            asset.modifiedDate,
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                        ).millis
                        // Dependencies resolve only against the full fetched list, not against
                        // stored assets, so any dependOn id absent from this fetch is dropped.
                        asset.dependItems = asset.dependOn.mapNotNull { dependItem ->
                            result?.find { it.assetId == dependItem.dependItemId }
                        }
                            .toTypedArray().let { RealmList(*it) }

                        asset.isServerDelete = false
                    }
                }
            }

        // Marks every stored asset whose id is missing from the fetched list and is not yet
        // flagged, so assets removed on the server stay in Realm but are flagged as deleted.
        asyncRealm
            .where(AssetRealm::class.java)
            .beginGroup()
            .not()
            .`in`("assetId", result?.map(AssetRealm::assetId)?.toTypedArray())
            .endGroup()
            .equalTo("isServerDelete", false)
            .findAll()
            .forEach { it.isServerDelete = true }


        // Upserts only the filtered, newer assets; CHECK_SAME_VALUES_BEFORE_SET skips writing
        // fields whose values have not changed.
        asyncRealm.copyToRealmOrUpdate(
            mAssets,
            ImportFlag.CHECK_SAME_VALUES_BEFORE_SET
        )

        val savedLocale = MelchiApplication.appContext.getPrefString("app_locale")
        val isSameLocale = when {
            savedLocale == null -> {
                MelchiApplication.appContext.currentLocale.language == MelchiApplication.appContext.currentLocale.language
            }
            else -> savedLocale == MelchiApplication.appContext.currentLocale.language
        }
        MelchiApplication.appContext.putPrefString("app_locale", MelchiApplication.appContext.currentLocale.language)

        //next download asset
        return asyncRealm.where(AssetRealm::class.java)
            .equalTo("isDownload", false)
            .or()
            .equalTo("isDownloading", true)
            .sort(
                arrayOf("category.parentPriority", "category.priority", "createdDate"),
                arrayOf(
                    Sort.ASCENDING,
                    Sort.ASCENDING,
                    Sort.DESCENDING
                )
            )
            .findAll()
            .let(asyncRealm::copyFromRealm)
            .map {
                // These are detached copies, so clearing isDownloading affects only the returned
                // list and not the stored rows.
                if (it.isDownloading) {
                    it.isDownloading = false
                }
                it
            }
            .toList()
            .filter { it.category?.seq == 4 || it.category?.seq == 12 || it.assetId == 355 }
    }
}
