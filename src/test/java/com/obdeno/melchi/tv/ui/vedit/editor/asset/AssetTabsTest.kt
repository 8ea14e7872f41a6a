/*
 * Tests the editor's asset tabs in a bare FragmentActivity instead of MainActivity. Host supplies
 * an EditorStateViewModel scoped to itself and an AssetFetchStateViewModel scoped to the activity,
 * and show swaps one tab into Host's container. setUp does the app's start-up by hand (Realm,
 * Mavericks, ServiceLocator), copies the catalogue into a temporary folder that ContentServer
 * serves, and starts the asset fetch before any test body runs. Tests tap rows through the
 * adapter's click listener, wait with idleUntil, and judge the result by the editor state's layers
 * or the asset's Realm row.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.di.ServiceLocator
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddClip
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddTextStyleTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusLayer
import com.obdeno.melchi.tv.ui.vedit.editor.asset.audio.AudioSimpleFragment
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.EditClipBottomSheetDialog
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.MediaListFragment
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.MediaSimpleFragment
import com.obdeno.melchi.tv.ui.vedit.editor.asset.text.ColorSeekBar
import com.obdeno.melchi.tv.ui.vedit.editor.asset.text.TextFragment
import com.obdeno.melchi.tv.viewmodel.asset.AssetFetchStateViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import contentserver.ContentServer
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The editor's asset tabs against the content server stand-in and a device with two songs, a photo and a video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetTabsTest {
    /** Owns the editor state as EditorMainFragment does and the asset downloads as MainFragment does; shows one tab. */
    class Host : Fragment(), MavericksView {
        /**
         * Built from the fragment's Mavericks arguments, which setUp fills with EditorStateArgs
         * for project p1.
         */
        val editor: EditorStateViewModel by fragmentViewModel()
        /**
         * Scoped to the activity, so it is the same download view model for every tab the test
         * shows.
         */
        val downloads: AssetFetchStateViewModel by activityViewModel()
        override fun invalidate() {}
        /**
         * The tab container; show() replaces its contents with one tab at a time.
         */
        override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?) = FrameLayout(requireContext()).apply { id = R.id.flTextContainer }
    }

    /**
     * A new folder for each test, so a test that deletes a catalogue file leaves the others
     * unaffected.
     */
    @get:Rule val catalogue = TemporaryFolder()
    private lateinit var server: ContentServer
    private lateinit var activity: FragmentActivity
    private lateinit var host: Host

    @Before
    fun setUp() {
        warmUpNativeGraphics()
        // appContext is set first because Realm, Mavericks and ServiceLocator are each handed it.
        MelchiApplication.appContext = RuntimeEnvironment.getApplication()
        Realm.init(MelchiApplication.appContext)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        Mavericks.initialize(MelchiApplication.appContext)
        ServiceLocator.init(MelchiApplication.appContext)
        // The copy is what the server serves, so the stubs on disk stay unchanged.
        File("stubs/contentserver/catalogue").copyRecursively(catalogue.root)
        server = ContentServer(catalogue.root).start()
        System.setProperty("melchi.api.url", server.url)
        activity = startActivity(FragmentActivity::class.java)
        // Host reads these arguments when its editor view model is first used.
        host = Host().apply { arguments = bundleOf(Mavericks.KEY_ARG to EditorStateArgs(EditorState("p1", false))) }
        // commitNow so that Host's view exists before any tab is put into it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Starts fetching the catalogue now; tests wait for its rows with idleUntil.
        host.downloads.fetchAsset()
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
        System.clearProperty("melchi.api.url")
        stopKoin()
    }

    /** A MediaStore row. Robolectric's fake provider drops MEDIA_TYPE on insert (MediaRepository filters on it), so it
     *  is set by an update; and its audio table answers with every row, so each test adds only the media it needs. */
    private fun device(uri: Uri, title: String, type: Int, mime: String) = MelchiApplication.appContext.contentResolver.run {
        // Each row is 64×64 with a DURATION of 3000; the returned URI is used for the MEDIA_TYPE
        // update that follows.
        val row = insert(uri, ContentValues().apply { put(MediaColumns.DISPLAY_NAME, title); put(MediaColumns.MIME_TYPE, mime)
            put(MediaColumns.WIDTH, 64); put(MediaColumns.HEIGHT, 64); put(MediaColumns.DURATION, 3000) })!!
        update(row, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, type) }, null, null)
    }

    private fun state(): EditorState = withState(host.editor) { it }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 3000 passes 5 ms apart, then the test fails with "timed out". The condition is not
        // guarded, so an exception inside it fails the test at once.
        repeat(3000) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(5) }
        fail("timed out")
    }

    /**
     * commitNow so the tab's view and its binding b exist by the time show returns.
     */
    private fun <F : Fragment> show(tab: F): F = tab.also { host.childFragmentManager.beginTransaction().replace(R.id.flTextContainer, it).commitNow() }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as BaseQuickAdapter<MultiRvItem<*>, *>).data

    /**
     * Calls the adapter's item click listener directly rather than dispatching a touch.
     */
    private fun RecyclerView.tap(position: Int) = (adapter as BaseQuickAdapter<*, *>).let { it.getOnItemClickListener()!!.onItemClick(it, this, position) }

    /**
     * A served asset gives its own id, and a song its asset's id, which is null for songs from the
     * device: for example [501, null, null].
     */
    private fun RecyclerView.assetIds() = rows().map { (it.data as? Asset)?.assetId ?: (it.data as AudioFile).asset?.assetId }

    /**
     * Title of each row's media file, or null for rows of other types.
     */
    private fun RecyclerView.titles() = rows().map { ((it.data as? AudioFile)?.mediaFile ?: (it.data as? GalleryMedia)?.mediaFile)?.title }

    private fun asset(rv: RecyclerView, id: Int) = rv.rows().map { it.data as Asset }.first { it.assetId == id }

    /**
     * Reads the asset's Realm row; the !! fails the test when no row has that id.
     */
    private fun stored(id: Int) = Realm.getDefaultInstance().where(AssetRealm::class.java).equalTo("assetId", id).findFirst()!!

    @Test
    fun tappingAnUndownloadedStickerDownloadsItAndTheNextTapAddsIt() {
        val tab = show(AssetMainFragment.newInstance(AssetStateArgs(AssetCategory(2), isEntire = true)))
        // Category 2 is expected to list only asset 201.
        idleUntil { tab.b.rvAsset.assetIds() == listOf(201) }
        // The first tap only starts the download; no layer is added yet.
        tab.b.rvAsset.tap(0)
        idleUntil { asset(tab.b.rvAsset, 201).isDownload }
        // Now that the sticker is downloaded, the next tap adds it as a focused sticker layer.
        tab.b.rvAsset.tap(0)
        idleUntil { state().layers.any { it.layerType == LayerType.StickerContainer } }
        assertEquals(201, state().focusLayer?.asset?.assetId)
    }

    @Test
    fun aFailedDownloadLeavesTheStickerAndTheAssetsThatDependOnItUndownloaded() {
        // Deleting the sticker's file in the served copy makes its download fail.
        File(catalogue.root, "assets/data/201.png").delete()
        val rv = show(AssetMainFragment.newInstance(AssetStateArgs(AssetCategory(2), isEntire = true))).b.rvAsset
        // Asset 355 must be downloaded before it is linked to 201 below.
        idleUntil { rv.assetIds() == listOf(201) && stored(355).isDownload }
        // Makes 355 depend on 201 in Realm, so the failed download must reach it too.
        Realm.getDefaultInstance().executeTransaction { stored(355).dependItems.add(stored(201)) }
        rv.tap(0)
        idleUntil { !stored(355).isDownload }
        idleUntil { !asset(rv, 201).isDownloading }
        // The sticker stays undownloaded once the attempt has finished.
        assertEquals(false, asset(rv, 201).isDownload)
        // A failed download adds nothing to the project.
        assertEquals(emptyList<Any>(), state().layers)
    }

    @Test
    fun fontAndSeekBarColourApplyToTheFocusedText() {
        // Adds a focused text first, since the tab's choices apply to the focused text.
        ActionAddTextStyleTrack(Asset(assetId = 1301), false).publish()
        val tab = show(TextFragment.newInstance(AssetStateArgs(AssetCategory(7))))
        // Waits for at least one downloaded font row.
        idleUntil { tab.b.rvTextFragment.rows().any { (it.data as Asset).isDownload } }
        tab.b.rvTextFragment.tap(0)
        // The text data of the TextTrack child inside the focused text layer.
        val text = { state().focusLayer!!.children!!.first { it.layerType == LayerType.TextTrack }.textData!! }
        idleUntil { text().font?.assetId == 355 }
        val bar: ColorSeekBar = tab.b.csbTextFragment
        // Gives the bar a 600×60 size so the touch at x = 200 lands within it.
        bar.layout(0, 0, 600, 60)
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200f, 30f, 0))
        // fontColor is compared with the colour's low 32 bits as an unsigned value. For example,
        // opaque black, -16777216, becomes 4278190080.
        idleUntil { text().fontColor == bar.getColor().toLong() and 0xFFFFFFFFL }
    }

    @Test
    fun deviceMusicFollowsTheServedAudioAndAddsATrackThatTheNextSongReplaces() {
        // Two songs on the device, added here because the audio table returns every row.
        listOf("Song A", "Song B").forEach { device(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it, MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, "audio/mpeg") }
        val rv = show(AudioSimpleFragment.newInstance(AssetStateArgs(AssetCategory(5)))).b.rvAsset
        // Three rows: the served asset 501 and the two device songs.
        idleUntil { rv.rows().size == 3 }
        assertEquals(listOf(501, null, null), rv.assetIds())
        val audio = { state().layers.filter { it.layerType == LayerType.AudioTrack }.map { it.mediaFile?.title } }
        rv.tap(rv.titles().indexOf("Song A"))
        idleUntil { audio() == listOf("Song A") }
        // Choosing the second song replaces the first song's track rather than adding another.
        rv.tap(rv.titles().indexOf("Song B"))
        idleUntil { audio() == listOf("Song B") }
    }

    @Test
    fun aDownloadedFilterAppliesToTheFocusedClip() {
        // A three-second, 64×64 clip for the filter to apply to.
        ActionAddClip(listOf(MediaFile(sourceType = 0, width = 64, height = 64, duration = 3_000_000L))).publish()
        idleUntil { state().layers.any { it.isClip } }
        ActionFocusLayer(state().layers.first { it.isClip }).publish()
        val rv = show(AssetMainFragment.newInstance(AssetStateArgs(AssetCategory(4)))).b.rvAsset
        // Category 4 is expected to list only asset 401.
        idleUntil { rv.assetIds() == listOf(401) }
        // As with stickers, the first tap downloads and the second applies.
        rv.tap(0)
        idleUntil { asset(rv, 401).isDownload }
        rv.tap(0)
        idleUntil { state().layers.single { it.isClip }.asset?.assetId == 401 }
    }

    @Test
    fun mediaTabListsTheDevicesPhotoAndVideoAndTheClipSheetAddsTheChosenOne() {
        device(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Photo", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg")
        device(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Video", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4")
        val rv = show(MediaSimpleFragment.newInstance(AssetStateArgs(AssetCategory(18)))).b.rvAsset
        idleUntil { rv.titles().toSet() == setOf("Photo", "Video") }
        // The clip sheet is shown on its own over the activity, separate from the media tab.
        val sheet = EditClipBottomSheetDialog().also { it.show(activity.supportFragmentManager, "sheet") }
        val lists = { sheet.childFragmentManager.fragments.filterIsInstance<MediaListFragment>() }
        idleUntil { lists().isNotEmpty() }
        // The sheet's first list, which holds both the photo and the video.
        val all = lists().first().b.rvMediaLoad
        idleUntil { "Video" in all.titles() }
        all.tap(all.titles().indexOf("Video"))
        val add = sheet.requireView().findViewById<View>(R.id.btnAddClip)
        // Waits until the add button is showing after the selection.
        idleUntil { add.isShown }
        add.performClick()
        // A clip layer made from the chosen video appears in the editor state.
        idleUntil { state().layers.any { it.isClip && it.mediaFile?.title == "Video" } }
    }
}
