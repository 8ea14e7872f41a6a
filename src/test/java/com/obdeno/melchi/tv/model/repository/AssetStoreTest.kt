/*
 * Runs the asset merge and listing pieces against the default Realm, which is seeded per test with
 * category 4 at priority 2 and category 12 at priority 1. One test calls FetchAssetMerge inside
 * transactions and inspects the stored rows. The other builds an Rx chain over an async query,
 * idling the main Looper after each write so Realm delivers its change set, and records every
 * emitted list.
 */
package com.obdeno.melchi.tv.model.repository

import android.app.Application
import android.os.Looper
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import com.obdeno.melchi.tv.model.data.asset.AssetDependency
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Assets fetched and listed through the app's merge pieces, on the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetStoreTest {
    private lateinit var realm: Realm

    @Before
    fun open() {
        MelchiApplication.appContext = RuntimeEnvironment.getApplication()
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // Assets built by asset() carry only a category seq, so these rows are what gives them
            // a priority, as the priority check of asset 1 shows.
            InsertCategories(it, RealmList(AssetCategoryRealm(4, priority = 2), AssetCategoryRealm(12, priority = 1)))
        }
    }

    @After
    fun close() = realm.close()

    /**
     * The category is a bare object holding only the seq, and each dependOn id becomes an
     * AssetDependency; both dates get the same string.
     */
    private fun asset(id: Int, category: Int, date: String, vararg dependOn: Int, ratios: RealmList<String>? = null) =
        AssetRealm(id, "n$id", category = AssetCategoryRealm(category), createdDate = date, modifiedDate = date,
            dependOn = dependOn.map { AssetDependency(it) }, supportAspectRatios = ratios)

    private fun stored(id: Int) = realm.where(AssetRealm::class.java).equalTo("assetId", id).findFirst()!!

    /** fetchAsset: stored with category and dependencies, newer copies only, unlisted ones marked; returns what to download. */
    @Test
    fun fetchedAssetsAreMergedAndPendingListed() {
        val first = mutableListOf<Int>()
        realm.executeTransaction {
            first += FetchAssetMerge(it, RealmList(asset(1, 4, "2021-01-01 00:00:00", 2), asset(2, 12, "2021-01-01 00:00:00")))
                .map { a -> a.assetId }
        }
        // Asset 1 depends on asset 2, and the returned list puts 2 first.
        assertEquals(listOf(2, 1), first)
        assertEquals(listOf(2), stored(1).dependItems.map { it.assetId })
        assertEquals(2, stored(1).category!!.priority)

        realm.executeTransaction {
            // The modifiedDate equals the stored one, so the changed name is not written; asset 1,
            // absent from this fetch, gets isServerDelete.
            FetchAssetMerge(it, RealmList(asset(2, 12, "2021-01-01 00:00:00").apply { name = "same date" }))
        }
        assertEquals("n2", stored(2).name)
        assertEquals(true, stored(1).isServerDelete)
        realm.executeTransaction {
            FetchAssetMerge(it, RealmList(asset(2, 12, "2021-02-01 00:00:00").apply { name = "newer" }))
        }
        assertEquals("newer", stored(2).name)
    }

    /** listAsset's pieces: filled once from INITIAL, then follows insertions, changes and deletions; filtered by aspect ratio. */
    @Test
    fun assetListFollowsChangeSetsAndRatio() {
        realm.executeTransaction {
            it.insertOrUpdate(RealmList(asset(1, 4, "d", ratios = RealmList("1:1")), asset(2, 4, "d", ratios = RealmList("16:9"))))
        }
        val lists = mutableListOf<List<Pair<Int?, Float>>>()
        val all = mutableListOf<List<Int?>>()
        // scan starts from an empty list and emits it before any change set, which is why both
        // recordings begin empty; the 4:5 result is recorded before the 16:9 filter is mapped on.
        val subscription = realm.where(AssetRealm::class.java).equalTo("category.seq", 4).findAllAsync()
            .asChangesetObservable().filter(IsLoadedValid).scan(emptyList(), MergeAssetChanges)
            .doOnNext { all.add(AspectRatioFilter("4:5").apply(it).map { a -> a.assetId }) }
            .map(AspectRatioFilter("16:9"))
            .subscribe { lists.add(it.map { a -> a.assetId to a.downloadPercent }) }
        shadowOf(Looper.getMainLooper()).idle()
        realm.executeTransaction {
            // Both writes in one transaction reach the chain as a single change set, giving one
            // emission.
            it.insertOrUpdate(asset(3, 4, "d", ratios = RealmList("16:9", "1:1")))
            stored(2).downloadPercent = 50f
        }
        shadowOf(Looper.getMainLooper()).idle()
        realm.executeTransaction { it.where(AssetRealm::class.java).equalTo("assetId", 1).findAll().deleteAllFromRealm() }
        shadowOf(Looper.getMainLooper()).idle()
        subscription.dispose()

        assertEquals(listOf(listOf(), listOf(2 to 0f), listOf(2 to 50f, 3 to 0f), listOf(2 to 50f, 3 to 0f)), lists)
        // With 4:5 the kept assets are 1 and 3, whose ratios include 1:1. Deleting asset 1 changes
        // only this list, so the 16:9 list repeats its previous entry.
        assertEquals(listOf(listOf(), listOf(1), listOf(1, 3), listOf(3)), all)
    }
}
