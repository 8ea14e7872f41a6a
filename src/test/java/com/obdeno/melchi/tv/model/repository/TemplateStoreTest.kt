/*
 * Drives the template sync, bookmark toggle and template-listing pieces against the default Realm
 * opened per test. The sync test runs SyncTemplates several times and reads each row's name,
 * counters and server-deleted flag. The listing test subscribes to an async query's change sets,
 * filtered and then folded by ListTemplateMerger. After each write it idles the main Looper and
 * records each row's id plus its bookmark count.
 */
package com.obdeno.melchi.tv.model.repository

import android.app.Application
import android.os.Looper
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.utils.extensions.putPrefString
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.Sort
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Templates synced, bookmarked and listed through the app's transaction and merge pieces, on the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplateStoreTest {
    private lateinit var realm: Realm

    @Before
    fun open() {
        MelchiApplication.appContext = RuntimeEnvironment.getApplication()
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        realm = Realm.getDefaultInstance()
    }

    @After
    fun close() = realm.close()

    /**
     * Every template is in category c; the name defaults to the id, and modified is the date a
     * sync compares.
     */
    private fun t(id: String, modified: Long, name: String = id, bookmarks: Int = 0) =
        TemplateRealm(id, "c", countBookmark = bookmarks, modifiedDate = modified, templateName = name)

    private fun stored(id: String) = realm.where(TemplateRealm::class.java).equalTo("templateId", id).findFirst()!!

    /** fetchTemplate: rewritten only when modifiedDate is newer (counters always follow); unlisted ones marked deleted. */
    @Test
    fun syncRewritesNewerTemplatesAndMarksServerDeleted() {
        realm.executeTransaction { SyncTemplates(it, RealmList(t("a", 10, "A1"), t("b", 10, "B1"), t("gone", 10))) }
        // a keeps date 10, so A2 is not written but its bookmark count 7 is. b moves from 10 to 11
        // and takes B2, and gone is absent and gets marked.
        realm.executeTransaction { SyncTemplates(it, RealmList(t("a", 10, "A2", bookmarks = 7), t("b", 11, "B2"))) }

        assertEquals(listOf("A1", "B2", "gone"), listOf(stored("a"), stored("b"), stored("gone")).map { it.templateName })
        assertEquals(7, stored("a").countBookmark)
        assertEquals(listOf(false, false, true), listOf("a", "b", "gone").map { stored(it).isServerDelete })

        // A list holding only gone unmarks it and marks a and b.
        realm.executeTransaction { SyncTemplates(it, RealmList(t("gone", 12))) }
        assertEquals(listOf(true, true, false), listOf("a", "b", "gone").map { stored(it).isServerDelete })

        // listed again unchanged, they show again; after a language change the names follow the server's
        MelchiApplication.appContext.putPrefString("app_locale", "xx")
        realm.executeTransaction { SyncTemplates(it, RealmList(t("a", 10, "A3"), t("b", 11, "B3"), t("gone", 12))) }
        assertEquals(listOf(false, false, false), listOf("a", "b", "gone").map { stored(it).isServerDelete })
        // Without the locale change, a, still at date 10, would have kept A1 as it did above.
        assertEquals(listOf("A3", "B3"), listOf(stored("a"), stored("b")).map { it.templateName })
    }

    /** toggleBookMarking: the stored template flips its bookmark and its count moves with it. */
    @Test
    fun toggleBookmarkFlipsAndCounts() {
        realm.executeTransaction { it.insertOrUpdate(t("a", 1, bookmarks = 5)) }
        val results = mutableListOf<Template?>()
        // In separate transactions, the first toggle takes the count from 5 to 6 and sets the
        // bookmark, and the second undoes both.
        repeat(2) { realm.executeTransaction { results.add(ToggleBookmarkTransaction(it, "a")) } }

        assertEquals(listOf(true to 6, false to 5), results.map { it!!.isMyBookmarking to it.countBookmark })
    }

    /** listTemplate's pieces: filled once from INITIAL, then follows insertions, changes and deletions. */
    @Test
    fun templateListFollowsChangeSets() {
        realm.executeTransaction { it.insertOrUpdate(RealmList(t("a", 3), t("b", 2))) }
        val lists = mutableListOf<List<String>>()
        // Only rows not marked deleted are listed, newest modifiedDate first. scan starts from an
        // empty list and skip(1) drops that seed, so the first entry is the loaded list.
        val subscription = realm.where(TemplateRealm::class.java).equalTo("isServerDelete", false)
            .sort("modifiedDate", Sort.DESCENDING).findAllAsync().asChangesetObservable()
            .filter(ChangesetPresentFilter).filter(IsTemplateChangeReady)
            .scan(emptyList(), ListTemplateMerger).skip(1)
            .subscribe { lists.add(it.map { t -> t.templateId + t.countBookmark }) }
        shadowOf(Looper.getMainLooper()).idle()
        realm.executeTransaction {
            // c at date 9 sorts ahead of a (3) and b (2), and b's count change arrives in the same
            // change set.
            it.insertOrUpdate(t("c", 9))
            stored("b").countBookmark = 4
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Marking a deleted takes it out of the query results.
        realm.executeTransaction { stored("a").isServerDelete = true }
        shadowOf(Looper.getMainLooper()).idle()
        realm.executeTransaction {   // one change set that removes the first and adds a last one
            stored("c").isServerDelete = true
            // e at date 1 sorts after b at date 2.
            it.insertOrUpdate(t("e", 1))
        }
        shadowOf(Looper.getMainLooper()).idle()
        subscription.dispose()

        assertEquals(listOf(listOf("a0", "b0"), listOf("c0", "a0", "b4"), listOf("c0", "b4"), listOf("b4", "e0")), lists)
    }
}
