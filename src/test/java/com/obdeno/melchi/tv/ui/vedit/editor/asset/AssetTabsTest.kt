package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddTextStyleTrack
import com.obdeno.melchi.tv.ui.vedit.editor.asset.text.ColorSeekBar
import com.obdeno.melchi.tv.ui.vedit.editor.asset.text.TextFragment
import com.obdeno.melchi.tv.viewmodel.asset.AssetFetchStateViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import contentserver.ContentServer
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The editor's asset tabs against the content server stand-in and a device with two songs, a photo and a video. */
@RunWith(RobolectricTestRunner::class)
class AssetTabsTest {
    /** Owns the editor state as EditorMainFragment does and the asset downloads as MainFragment does; shows one tab. */
    class Host : Fragment(), MavericksView {
        val editor: EditorStateViewModel by fragmentViewModel()
        val downloads: AssetFetchStateViewModel by activityViewModel()
        override fun invalidate() {}
        override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?) = FrameLayout(requireContext()).apply { id = R.id.flTextContainer }
    }

    /** MediaStore rows: audio queries get two songs, the others a photo and a video. */
    class Device : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_display_name", "title", "media_type", "duration")).apply {
                if ("audio" in uri.path!!) { addRow(arrayOf(1, "a.mp3", "Song A", 2, 3000)); addRow(arrayOf(2, "b.mp3", "Song B", 2, 4000)) }
                else { addRow(arrayOf(3, "p.jpg", "Photo", 1, 0)); addRow(arrayOf(4, "v.mp4", "Video", 3, 5000)) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var server: ContentServer
    private lateinit var host: Host

    @Before
    fun setUp() {
        MelchiApplication.appContext = RuntimeEnvironment.getApplication()
        Realm.init(MelchiApplication.appContext)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
        Mavericks.initialize(MelchiApplication.appContext)
        server = ContentServer().start()
        System.setProperty("melchi.api.url", server.url)
        Robolectric.setupContentProvider(Device::class.java, MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = Host().apply { arguments = bundleOf(Mavericks.KEY_ARG to EditorStateArgs(EditorState("p1", false))) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.downloads.fetchAsset()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("melchi.api.url")
    }

    private fun state(): EditorState = withState(host.editor) { it }

    private fun idleUntil(done: () -> Boolean) {
        repeat(3000) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(5) }
        fail("timed out")
    }

    private fun <F : Fragment> show(tab: F): F = tab.also { host.childFragmentManager.beginTransaction().replace(R.id.flTextContainer, it).commitNow() }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as BaseQuickAdapter<MultiRvItem<*>, *>).data

    private fun RecyclerView.tap(position: Int) = (adapter as BaseQuickAdapter<*, *>).let { it.getOnItemClickListener()!!.onItemClick(it, this, position) }

    private fun RecyclerView.assetIds() = rows().map { (it.data as? Asset)?.assetId ?: (it.data as AudioFile).asset?.assetId }

    private fun asset(rv: RecyclerView, id: Int) = rv.rows().map { it.data as Asset }.first { it.assetId == id }

    @Test
    fun tappingAnUndownloadedStickerDownloadsItAndTheNextTapAddsIt() {
        val tab = show(AssetMainFragment.newInstance(AssetStateArgs(AssetCategory(2), isEntire = true)))
        idleUntil { tab.b.rvAsset.assetIds() == listOf(201) }
        tab.b.rvAsset.tap(0)
        idleUntil { asset(tab.b.rvAsset, 201).isDownload }
        tab.b.rvAsset.tap(0)
        idleUntil { state().layers.any { it.layerType == LayerType.StickerContainer } }
        assertEquals(201, state().focusLayer?.asset?.assetId)
    }

    @Test
    fun fontAndSeekBarColourApplyToTheFocusedText() {
        ActionAddTextStyleTrack(Asset(assetId = 1301), false).publish()
        val tab = show(TextFragment.newInstance(AssetStateArgs(AssetCategory(7))))
        idleUntil { tab.b.rvTextFragment.rows().any { (it.data as Asset).isDownload } }
        tab.b.rvTextFragment.tap(0)
        val text = { state().focusLayer!!.children!!.first { it.layerType == LayerType.TextTrack }.textData!! }
        idleUntil { text().font?.assetId == 355 }
        val bar: ColorSeekBar = tab.b.csbTextFragment
        bar.layout(0, 0, 600, 60)
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200f, 30f, 0))
        idleUntil { text().fontColor == bar.getColor().toLong() and 0xFFFFFFFFL }
    }
}
