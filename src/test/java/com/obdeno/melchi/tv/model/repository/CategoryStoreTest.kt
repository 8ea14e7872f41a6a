/*
 * Checks the category, featured-template and font-download pieces against the default Realm opened
 * per test. Category data is built as a three-level tree, extracted from a response, linked and
 * inserted, then read back by seq. The listing test passes an async query's change sets through
 * the mapping pieces and records each seq list while pumping the main Looper; idleUntil covers a
 * write made on a background thread. The remaining tests call single transaction functions and
 * read the rows.
 */
package com.obdeno.melchi.tv.model.repository

import android.app.Application
import android.os.Looper
import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import com.obdeno.melchi.tv.model.data.common.NetorkResponse
import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm
import com.obdeno.melchi.tv.model.data.template.WebFileRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Asset categories and featured lists stored through the app's transaction pieces, on the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryStoreTest {
    private lateinit var realm: Realm

    @Before
    fun open() {
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        realm = Realm.getDefaultInstance()
    }

    @After
    fun close() = realm.close()

    /**
     * Every category starts with parentSeq 99, so the assertions can tell whether linking
     * overwrote it.
     */
    private fun cat(seq: Int, priority: Int, vararg children: AssetCategoryRealm) =
        AssetCategoryRealm(seq, "c$seq", RealmList(*children), priority, levelDepth = 1, parentSeq = 99)

    private fun stored(seq: Int) = realm.where(AssetCategoryRealm::class.java).equalTo("seq", seq).findFirst()!!

    /**
     * Polls for at most 5 s and returns quietly on timeout, leaving the failure to the caller's
     * assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** fetchCategory: the response's three levels are linked, stored by seq, and a refetch rewrites the rows. */
    @Test
    fun fetchedCategoryTreeIsLinkedAndStored() {
        // Root 1 (priority 5) holds 10 (priority 2), which holds 100 (priority 7); root 2 has no
        // children.
        val response = NetorkResponse(200, "", CategoryResult(RealmList(cat(1, 5, cat(10, 2, cat(100, 7))), cat(2, 1))))
        realm.executeTransaction { InsertCategories(it, LinkCategoryTree.apply(ExtractCategories.apply(response))) }

        assertNull(stored(1).parentSeq)
        // Child 10 takes its parent's seq and priority, 1 and 5, and the top seq 1 as rootSeq;
        // grandchild 100 gets 10, 2 and still 1.
        assertEquals(listOf(1, 5, 1), stored(10).run { listOf(parentSeq, parentPriority, rootSeq) })
        assertEquals(listOf(10, 2, 1), stored(100).run { listOf(parentSeq, parentPriority, rootSeq) })
        assertEquals(listOf(10), stored(1).children!!.map { it.seq })
        // There are rows for 1, 2, 10 and 100, because nested children are stored as rows of their
        // own.
        assertEquals(4L, realm.where(AssetCategoryRealm::class.java).count())

        // A managed row read before the rewrite shows the new title afterwards, and the count
        // staying at 4 shows the row was replaced by seq rather than added.
        val held = stored(1)
        realm.executeTransaction { InsertCategories(it, LinkCategoryTree.apply(RealmList(AssetCategoryRealm(1, "new")))) }
        assertEquals("new", held.title)
        assertEquals(4L, realm.where(AssetCategoryRealm::class.java).count())
    }

    /** findAllCategory's pieces: the detached list follows the store, also after a write on another thread. */
    @Test
    fun categoryListingFollowsWrites() {
        val seen = mutableListOf<List<Any?>>()
        val subscription = realm.where(AssetCategoryRealm::class.java).equalTo("levelDepth", 1).findAllAsync()
            .asChangesetObservable().map(CollectionOfChange).filter(IsValidResults).map(CopyToDetached)
            .map(CategoriesToPojo).subscribe { seen.add(it.map { c -> c.seq }) }
        shadowOf(Looper.getMainLooper()).idle()
        realm.executeTransaction { InsertCategories(it, RealmList(cat(1, 1), AssetCategoryRealm(2, levelDepth = 2))) }
        shadowOf(Looper.getMainLooper()).idle()
        // The async transaction commits on a background thread, so a single idle may not deliver
        // it; idleUntil waits for the fourth list.
        realm.executeTransactionAsync { InsertCategories(it, RealmList(AssetCategoryRealm(2, levelDepth = 1))) }
        idleUntil { seen.size == 4 }
        subscription.dispose()

        // Two empty lists come before any write. Then only 1 appears, because 2 was stored at
        // levelDepth 2, and finally both 1 and 2 once 2 moves to depth 1.
        assertEquals(listOf(listOf(), listOf(), listOf(1), listOf(1, 2)), seen)
    }

    /** fetchFeaturedTemplate replaces the stored featured lists; listFeaturedTemplate reads the first. */
    @Test
    fun featuredListIsReplacedOnFetch() {
        realm.executeTransaction { FetchFeaturedTemplateInsert(it, RealmList(TemplateFeaturedRealm("old", RealmList("t0")))) }
        realm.executeTransaction {
            FetchFeaturedTemplateInsert(it, RealmList(TemplateFeaturedRealm("a", RealmList("t1", "t2"))))
        }
        val results = realm.where(TemplateFeaturedRealm::class.java).findAll()

        assertEquals(true, IsFeaturedLoadedAndValid.test(results))
        assertEquals(listOf("t1", "t2"), FirstFeaturedList.apply(results))
        // Only the second insert's list survives, so the old list was replaced, not appended.
        assertEquals(1, results.size)
    }

    /** Font downloads: a font is marked once; cancelling all clears every pending download. */
    @Test
    fun fontDownloadMarksAndCancel() {
        realm.executeTransaction { it.insertOrUpdate(RealmList(WebFileRealm("f1"), WebFileRealm("f2", isDownload = true))) }
        realm.executeTransaction {
            assertEquals("f1", MarkFontDownloadingTransaction(it, "f1"))
            // Marking f1 a second time no longer returns its id.
            assertEquals("", MarkFontDownloadingTransaction(it, "f1"))
        }
        realm.executeTransaction { CancelAllDownloadTransaction(it, 0) }

        val files = realm.where(WebFileRealm::class.java).findAll()
        assertEquals(listOf(false, false), files.map { it.isDownloading })
        // Cancelling clears isDownloading on both files but leaves f2's isDownload as it was.
        assertEquals(listOf(false, true), files.map { it.isDownload })
    }
}
