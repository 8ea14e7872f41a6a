/*
 * Robolectric tests that drive the template, asset and notice repositories and two view models
 * against a locally started ContentServer, with Realm on its default configuration. setUp sets the
 * application context before Realm.init reads it, and starts the server before publishing its URL
 * in the "melchi.api.url" system property; tearDown stops the server and clears the property.
 * Results arrive asynchronously as RxJava emissions or Mavericks state. The companion's awaitTrue
 * pumps the main Looper until a condition holds, and await turns an observable's first accepted
 * item into a return value and its error into a throw.
 */
package com.obdeno.melchi.tv.model.repository

import android.app.Application
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.model.data.template.TemplateCategory
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.viewmodel.etc.MainViewModel
import com.obdeno.melchi.tv.viewmodel.template.TemplateCategoryViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateCategoryState
import com.obdeno.melchi.tv.viewmodel.etc.state.MainState
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import contentserver.ContentServer
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** The repositories against the content server stand-in (stubs/contentserver) and the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {
    /**
     * This is a var because updateGateIsForcedOptionalOrNone restarts the server on a copied
     * catalogue, and tearDown must stop whichever instance is current.
     */
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        MelchiApplication.appContext = RuntimeEnvironment.getApplication()
        Realm.init(MelchiApplication.appContext)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        server = ContentServer().start()
        // Published only after start so the URL is the running server's; the tests expect download
        // URIs to begin with server.url.
        System.setProperty("melchi.api.url", server.url)
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so a later test never sees the URL of a stopped server.
        System.clearProperty("melchi.api.url")
    }

    @Test
    fun categoriesTemplatesAndFeaturedAreListedPerCategory() {
        val viewModel = TemplateCategoryViewModel(TemplateCategoryState())
        viewModel.fetchCategory()
        viewModel.fetchTemplate()
        viewModel.fetchFeaturedTemplate()
        // The three fetches run in any order; the wait is for five entries, the three fixed ones
        // plus the server's two categories.
        awaitTrue { withState(viewModel) { it.listTemplateCategory.size } == 5 }
        // the bookmarks, all and new entries come first
        val categories = withState(viewModel) { it.listTemplateCategory }.drop(3)
        assertEquals(listOf("c10" to 2, "c20" to 2), categories.map { it.categoryId to it.countTemplates })

        val repo = TemplateRepository()
        // listTemplate may first emit an empty list, so await keeps waiting for a non-empty one.
        assertEquals(listOf("t1001"), await(repo.listTemplate(categories[0], true)) { it.isNotEmpty() }.map { it.templateId })
        // The isNew category returns all four templates in this fixed order, not sorted by id.
        assertEquals(listOf("t1003", "t1002", "t1001", "t1004"), await(repo.listTemplate(TemplateCategory(isNew = true), true)).map { it.templateId })
        assertEquals(listOf("t1001", "t1003"), await(repo.listFeaturedTemplate(categories[0])) { it.isNotEmpty() })
        // The thumbnail's download URI is an absolute URL on the server, not a relative path.
        val thumb = await(repo.listTemplate(TemplateCategory(isEntire = true), true))[0].appListThumbnail?.downloadURI
        assertEquals(server.url + "files/thumb/template.png", thumb)
    }

    @Test
    fun bookmarkToggleUpdatesTheRowAndTheServerCount() {
        val repo = TemplateRepository()
        // Fetching first puts t1001 in Realm, so the toggle has a row to update.
        await(repo.fetchTemplate(null))
        repo.toggleBookMarking("t1001").subscribe()
        // The toggle is not awaited; the wait is on the server's bookmark count, which goes from 3
        // to 4 here and back to 3 after the second toggle.
        awaitTrue { server.count("t1001", "countBookmark") == 4 }
        // A managed Realm object, so it is read again after the second toggle without a new query.
        val row = Realm.getDefaultInstance().where(TemplateRealm::class.java).equalTo("templateId", "t1001").findFirst()!!
        assertTrue(row.isMyBookmarking)
        assertEquals(4, row.countBookmark)

        repo.toggleBookMarking("t1001").subscribe()
        awaitTrue { server.count("t1001", "countBookmark") == 3 }
        assertEquals(false, row.isMyBookmarking)
    }

    @Test
    fun downloadAllDataUnpacksTheArchiveAndFonts() {
        val repo = TemplateRepository()
        await(repo.fetchTemplate(null))
        // Queries again on each call and converts with toPOJO, so later checks such as
        // isAllDownload see the current row.
        val stored = { id: String -> Realm.getDefaultInstance().where(TemplateRealm::class.java).equalTo("templateId", id).findFirst()!!.toPOJO() }

        // Files are unpacked under filesDir/Templates/<templateId>.
        val template = await(repo.downloadAllData(stored("t1001")))!!
        val dir = File(MelchiApplication.appContext.filesDir, "Templates/t1001")
        assertEquals(File(dir, "data.json"), File(Uri.parse(template.dataFile?.localDataUri).path!!))
        assertEquals(File(dir, "bgm.wav"), File(Uri.parse(template.bgmDataUri).path!!))
        assertTrue(File(Uri.parse(template.scenes[0].elements[0].defaultData).path!!).isFile)
        val font = template.dependOnFonts.single()
        // The font's localDataUri must be a file: URI for java.net.URI to open it, and the file
        // must not be empty.
        assertTrue(font.isDownload && File(java.net.URI(font.localDataUri)).length() > 0)

        // isAllDownload is checked only after makeThumbnails.
        await(repo.makeThumbnails("t1001", false))
        assertTrue(stored("t1001").isAllDownload)

        // t1003 has no archive on the server: the download fails
        assertTrue(await(repo.downloadAllData(stored("t1003")).materialize()).isOnError)
    }

    @Test
    fun assetsAreFetchedListedAndDownloaded() {
        val repo = AssetRepository()
        await(repo.fetchCategory())
        val autoDownload = await(repo.fetchAsset())
        // fetchAsset emits the assets to download automatically: 355 and 401.
        assertEquals(setOf(355, 401), autoDownload.map { it.assetId }.toSet())

        assertEquals(listOf(21), repo.listCategory(2).map { it.seq })
        assertEquals(listOf(201), await(repo.listAsset(21), { it.isNotEmpty() }).map { it.assetId })
        assertEquals(listOf(501), await(repo.listAssetByParentSeq(5), { it.isNotEmpty() }).map { it.assetId })
        assertEquals(listOf(202), await(repo.listAsset(211), { it.isNotEmpty() }).map { it.assetId })
        // skip(1) drops the first emission, so the empty list checked is the second one, for 16:9.
        assertEquals(emptyList<Int>(), await(repo.listAsset(211, aspectRatio = "16:9").skip(1)).map { it.assetId })

        val realm = Realm.getDefaultInstance()
        // copyFromRealm gives an unmanaged copy, detached from the Realm, to hand to
        // downloadAsset.
        val frozen = { id: Int -> realm.copyFromRealm(realm.where(AssetRealm::class.java).equalTo("assetId", id).findFirst()!!) }
        // Neither download is awaited; the assertions rely on selectAsset's first emission already
        // showing the result.
        repo.downloadAsset(frozen(202))
        repo.downloadAsset(frozen(401))
        val sticker = await(repo.selectAsset(202))
        assertTrue(sticker.isDownload)
        assertTrue(sticker.resourceFolder!!.endsWith("Assets/202/mela"))
        assertNotNull(await(repo.selectAsset(401)).colorFilter?.overlay)

        // a failed download is not left marked as downloading
        realm.executeTransaction { it.where(AssetRealm::class.java).equalTo("assetId", 501).findFirst()!!.isDownloading = true }
        // Stopping the server makes the download of 501 fail.
        server.stop()
        repo.downloadAsset(frozen(501))
        assertEquals(false, await(repo.selectAsset(501)).isDownloading)
    }

    @Test
    fun noticesFaqAndAppVersionAreRead() {
        val repo = NoticeRepository()
        val notices = await(repo.getNoticeList(2, 1)) // offset counts from 1: the second notice
        // rowCount is the total of three notices, while the page itself holds only n2.
        assertEquals(3, notices.rowCount)
        assertEquals(listOf("n2"), notices.noticeList?.map { it.noticeUuid })
        assertEquals(listOf("f1", "f2"), await(repo.getFaqList()).faqs?.map { it.faqUuid })
        assertEquals(23002380, await(repo.getAppVersionList()).lastestVersion)
        assertEquals(server.url + "files/thumb/template.png", await(repo.getNoticePopupList()).popups?.first()?.imageUrl)
    }

    @Test
    fun updateGateIsForcedOptionalOrNone() {
        // Returns isForceUpdate to isJustUpdate. With appVersions null, the current server stays.
        // Otherwise the notices catalogue is copied to the cache dir, appversions.json (and
        // popups.json if given) is overwritten, and a server is started on that copy.
        fun gate(appVersions: String?, popups: String? = null): Pair<Boolean, Boolean> {
            if (appVersions != null) {
                server.stop()
                val dir = File(RuntimeEnvironment.getApplication().cacheDir, "catalogue")
                // Overwriting restores every file from the source, so a popups.json written by an
                // earlier call does not carry over.
                File("stubs/contentserver/catalogue/notices").copyRecursively(File(dir, "notices"), true)
                File(dir, "notices/appversions.json").writeText(appVersions)
                popups?.let { File(dir, "notices/popups.json").writeText(it) }
                server = ContentServer(dir).start()
                System.setProperty("melchi.api.url", server.url)
            }
            val viewModel = MainViewModel(MainState())
            viewModel.fetchMainData()
            // A non-null currentVersionInt is the sign that fetchMainData has read the versions,
            // so the flags are read only after it.
            awaitTrue { withState(viewModel) { it.currentVersionInt } != null }
            return withState(viewModel) { it.isForceUpdate to it.isJustUpdate }
        }
        // the catalogue's own versions ask for nothing
        assertEquals(false to false, gate(null))
        // Latest 23002400 with forceVersion 23002000 gives only an optional update; raising
        // forceVersion to 23002390 turns it into a forced one.
        assertEquals(false to true, gate("""[{"deviceType": 2, "lastestVersion": 23002400, "forceVersion": 23002000}]"""))
        assertEquals(true to false, gate("""[{"deviceType": 2, "lastestVersion": 23002400, "forceVersion": 23002390}]"""))
        // no popup to show: the versions still count
        assertEquals(true to false, gate("""[{"deviceType": 2, "lastestVersion": 23002400, "forceVersion": 23002390}]""",
            """[{"title": "Old event", "exposed": "n", "createdAt": "2026-10-01 09:00:00"}]"""))
    }

    @Test
    fun unreachableServerEndsInTheFallbacks() {
        server.stop()
        // Without a server, getFaqList still emits a result with null faqs, while fetchCategory
        // ends in an error.
        assertNull(await(NoticeRepository().getFaqList()).faqs)
        assertTrue(await(TemplateRepository().fetchCategory().materialize()).isOnError)
    }

    companion object {
        /** Runs the main Looper until the condition holds (20 s at most). */
        fun awaitTrue(condition: () -> Boolean) {
            // A deadline of 20 000 ms from now.
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                // Past the deadline this assertion fails the test with "timed out".
                assertTrue("timed out", System.currentTimeMillis() < end)
                // Runs the tasks queued on the main Looper so main-thread callbacks and state
                // updates are delivered; the short sleep lets background threads progress.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }

        /** The first item the source emits that passes [until]. */
        @Suppress("UNCHECKED_CAST")
        fun <T> await(source: Observable<T>, until: (T) -> Boolean = { true }): T {
            // NONE marks "nothing yet", so a null item still counts as a result.
            val result = AtomicReference<Any?>(NONE)
            // Only the first item passing until is kept. An error is wrapped in Failure so it
            // shares the same reference and can be rethrown on the test thread.
            val disposable = source.subscribe({ if (until(it) && result.get() === NONE) result.set(it) }, { result.set(Failure(it)) })
            try {
                awaitTrue { result.get() !== NONE }
            } finally {
                // Disposed in finally, so the subscription ends even when awaitTrue times out.
                disposable.dispose()
            }
            return (result.get() as? Failure)?.let { throw it.error } ?: result.get() as T
        }

        private val NONE = Any()
        private class Failure(val error: Throwable)
    }
}
