/*
 * Robolectric UI tests that open MainActivity's Edit tab with photos inserted in the MediaStore,
 * then drive EditorMainFragment with clicks, touches and published actions. Each result is read
 * from two sides: the EditorState of the fragment's view model, and the last JSON message in
 * melchiengine.log in the cache dir, whose "assets" list mirrors the timeline. Both sides update
 * asynchronously, so every step goes through idle, which pumps the main Looper until a condition
 * holds. openWithPhotos must run first in each test: it sets the server URL, permissions and
 * preferences before the activity starts, and it assigns the editor field that every helper reads.
 * tearDown closes activities and stops the server and Koin.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.veditor.EditType
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.MsgState
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.ui.MainActivity
import com.obdeno.melchi.tv.ui.vedit.editor.action.*
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.MediaListFragment
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow.ClipCutFuncPopupWindow
import com.obdeno.melchi.tv.ui.vedit.engine.VideoEngineFragment
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import contentserver.ContentServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The timeline editor from MainActivity's Edit tab, with the device's own photos, up to the engine's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MelchiApplication::class, qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built; JUnit builds one instance per test, so each test
     * gets its own server, stopped in tearDown.
     */
    private val server = ContentServer().start()
    private lateinit var editor: EditorMainFragment

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
        System.clearProperty("melchi.api.url")
        // Koin's context is global, so it is stopped between tests.
        stopKoin()
    }

    private fun idle(done: () -> Boolean = { true }) {
        // Up to 500 rounds with a 10 ms sleep each. An exception from done counts as false, for
        // example when the log has no matching message yet. On timeout it returns silently,
        // leaving the next assertion to report the failure.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (runCatching(done).getOrDefault(false)) return; Thread.sleep(10) }
    }

    private fun state(): EditorState = withState(editor.editorStateViewModel) { it }

    /**
     * One idle after publishing lets the action be handled before the caller reads the state.
     */
    private fun send(action: AbstractAction) = action.publish().also { idle() }
    private fun control(id: Int): View = editor.requireView().findViewById(id)

    /** The last message the engine stand-in was handed (it logs each one). */
    private fun engine(): JSONObject = File(app.cacheDir, "melchiengine.log").readLines()
        .last { "Editor message: " in it }.substringAfter("Editor message: ").let(::JSONObject)

    /**
     * Turns the message's "assets" JSON array into a list of objects.
     */
    private fun engineAssets() = engine().getJSONArray("assets").let { a -> List(a.length()) { a.getJSONObject(it) } }

    /** Puts photos [names] in the MediaStore, opens the Edit tab and adds them all through its clip sheet. */
    private fun openWithPhotos(vararg names: String) {
        for (name in names) {
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.png"); put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.WIDTH, 64); put(MediaStore.MediaColumns.HEIGHT, 64) })!!
            // The fake MediaStore drops MEDIA_TYPE on insert (the editor's gallery filters on it); an update keeps it.
            app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
            // Writes real 64×64 PNG bytes to the inserted entry, matching the width and height
            // given above.
            app.contentResolver.openOutputStream(uri)!!.use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Set before the activity starts.
        System.setProperty("melchi.api.url", server.url)
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_MEDIA_LOCATION")
        app.putPrefBoolean("isSeeGuide", true)
        warmUpNativeGraphics()
        val activity = startActivity(MainActivity::class.java)
        idle()
        activity.findViewById<View>(R.id.menuEdit).performClick()
        // Waits until the Edit tab's fragment exists before looking it up.
        idle { activity.supportFragmentManager.fragments.any { it is EditorMainFragment } }
        editor = activity.supportFragmentManager.fragments.filterIsInstance<EditorMainFragment>().single()
        assertFalse(control(R.id.btnUndo).isEnabled || control(R.id.btnRedo).isEnabled) // a new edit: nothing to undo or redo
        val sheet = editor.editClipBottomSheetDialog
        // Lambdas so each call looks again, because the MediaListFragment may attach to the sheet
        // later.
        val list = { sheet.childFragmentManager.fragments.filterIsInstance<MediaListFragment>().firstOrNull()?.mediaMainViewModel }
        // Only gallery entries with a mediaFile count as photos.
        val photos = { list()?.let { withState(it) { s -> s.listGalleryMedia.filter { m -> m.mediaFile != null } } }.orEmpty() }
        idle { photos().size == names.size }
        // The photos are selected through the view model; the next wait checks that every one ends
        // up marked selected.
        list()!!.selectedItems(photos())
        idle { withState(list()!!) { s -> s.listAllMediaItem.count { it.isSelected } } == names.size }
        sheet.requireView().findViewById<View>(R.id.btnAddClip).performClick()
        // Waits for both the state and the engine message to hold every clip; runCatching covers a
        // log with no message yet.
        idle { state().listClip.size == names.size && runCatching { clipAssets().size }.getOrNull() == names.size }
        // Adding clips must close the clip gallery.
        assertFalse(state().isPopClipGallery)
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.txtCustomToastMsg)?.text?.toString()

    private fun clipAssets() = engineAssets().filter { it.optString("layer_hint") == "clip" }

    private fun scrollTo(us: Long) {   // the timeline runs at 7000 µs a pixel
        // The pixel distance is the time difference over 7000; from 0 to 1 400 000 µs that is a
        // scroll of 200 px.
        send(ActionScroll((us - state().timeLineMicroSeconds) / 7000f, 0f, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0)))
        idle { state().timeLineMicroSeconds == us }
    }

    /** The Font tab of the bottom bar (it adds a text when the play head leaves room). */
    private fun fontTab() {
        // The tab strip is the first child of tlBottom, and its child 1 is the Font tab; an
        // ACTION_UP sent straight to it acts as a tap.
        val strip = editor.requireView().findViewById<ViewGroup>(R.id.tlBottom).getChildAt(0) as ViewGroup
        strip.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** Two photos follow each other; a split from the clip-cut popup and a volume change reach the engine; undo, redo; saved. */
    @Test
    fun twoPhotosSplitVolumeUndoRedoReachTheEngineAndAreSaved() {
        openWithPhotos("a", "b")
        val clips = state().listClip
        // Each photo lasts 3 s on the timeline, so "a" covers 0–3 s and "b" covers 3–6 s.
        assertEquals(listOf(0L to 3_000_000L, 3_000_000L to 6_000_000L), clips.map { it.startTimelineUSec to it.endTimelineUSec })
        assertEquals(clips.map { it.mediaFile!!.dataURI }, clipAssets().map { it.getString("file_uri") })
        assertEquals(listOf(0L, 3_000_000L), clipAssets().map { it.getLong("start_time") })

        // The first clip is focused so the cut popup acts on it.
        send(ActionFocusLayer(clips[0]))
        scrollTo(1_400_000L)
        val cut = { shadowOf(app).latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.rvFeatureCollection) }
        idle { cut()?.adapter is ClipCutFuncPopupWindow.ClipCutFuncAdapter && cut()!!.childCount == 3 }
        (cut()!!.adapter as BaseQuickAdapter<*, *>).let { it.getOnItemClickListener()!!.onItemClick(it, cut()!!, 1) }   // divide
        idle { state().listClip.size == 3 && clipAssets().size == 3 }
        // Splitting at the 1.4 s play head gives a clip at 1.4 s whose content also starts at 1.4
        // s; "b" stays at 3 s.
        assertEquals(listOf(0L, 1_400_000L, 3_000_000L), state().listClip.map { it.startTimelineUSec })
        assertEquals(1_400_000L, state().listClip[1].startContentUSec)
        assertEquals(listOf(0L, 1_400_000L, 3_000_000L), clipAssets().map { it.getLong("start_time") })
        assertEquals(1_400_000L, clipAssets()[1].getLong("source_start_time"))

        // The first undo below brings this volume back to 1.0, so this change is one undo step.
        send(ActionAdjustVolume(0.5f, withCapture = true))
        val focused = state().focusLayer!!._id
        // The focused layer after the split; the wait ends once the engine shows its volume as
        // 0.5.
        idle { clipAssets().first { it.getString("id") == focused }.getDouble("footage_audio_volume") == 0.5 }
        assertEquals(0.5f, state().layers.first { it._id == focused }.volumeStrength)
        assertEquals(0.5, clipAssets().first { it.getString("id") == focused }.getDouble("footage_audio_volume"), 1e-6)

        val undo = control(R.id.btnUndo)
        val redo = control(R.id.btnRedo)
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled) // nothing undone yet
        undo.performClick()
        idle { clipAssets().all { it.getDouble("footage_audio_volume") == 1.0 } }
        assertTrue(state().listClip.all { it.volumeStrength == 1f })
        // The second undo merges the split clips back into two.
        undo.performClick()
        idle { clipAssets().size == 2 }
        assertEquals(2, state().listClip.size)
        redo.performClick()
        idle { clipAssets().size == 3 }
        assertEquals(3, state().listClip.size)
        assertTrue(undo.isEnabled && redo.isEnabled)

        val id = state().projectId
        // test() subscribes a TestObserver, so values() gathers every emission as idle pumps the
        // Looper.
        val projects = ProjectRepository(app).listProject().test()   // answers on the main thread
        // Finds this project in the most recent emitted list.
        val saved = { projects.values().last().firstOrNull { it.projectId == id } as EditorState? }
        idle { saved()?.layers?.size == state().layers.size }
        assertEquals(state().layers.map { Triple(it._id, it.endTimelineUSec, it.mediaFile?.dataURI) },
            saved()!!.layers.map { Triple(it._id, it.endTimelineUSec, it.mediaFile?.dataURI) })

        // At most 20 undos, each followed by idle, until the control is disabled.
        repeat(20) { if (undo.isEnabled) undo.performClick().also { idle() } }
        idle { !undo.isEnabled }   // the control follows the state a moment after the last undo
        assertFalse(undo.isEnabled) // back at the first state: nothing left to undo
        assertTrue(redo.isEnabled)
    }

    /** A text from the Font tab dragged in the preview moves by the finger's distance over the composition; undo puts it back. */
    @Test
    fun aTextFromTheFontTabMovesInThePreviewAndTheMoveUndoes() {
        openWithPhotos("c")
        fontTab()
        // The text added by the Font tab is the CaptionContainer layer.
        val text = { state().layers.first { it.layerType == LayerType.CaptionContainer } }
        val x = { text().transform!!.position.x }
        assertEquals(text()._id, state().focusLayer?._id)
        val preview = editor.childFragmentManager.fragments.filterIsInstance<VideoEngineFragment>().single().requireView()
        // All four events share one down time t, so they form a single gesture.
        val t = SystemClock.uptimeMillis()
        // The finger goes down at x 200, moves to 240 and then 280, and lifts at 280, all at y
        // 100.
        for ((action, px) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 240f, MotionEvent.ACTION_MOVE to 280f, MotionEvent.ACTION_UP to 280f))
            preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, action, px, 100f, 0)).also { idle() }
        val width = state().getCompositionBounds().width()
        // The engine's x is in a 1920-wide space, so a position of 0.5 becomes 960.
        val engineX = { engineAssets().single { it.getString("layer_type") == "caption" }.getJSONObject("transform").getJSONArray("position").getDouble(0) }
        // The lift ends the move and records it for undo, a moment after the last move reaches the state.
        idle { x() != 0.5f && text().editType == EditType.NONE && Math.abs(engineX() - x() * 1920) < 1 }
        // The finger went 80 px right (the composition's width on screen is in pixels); the first 40 px may go to touch slop.
        assertTrue("x ${x()}", x() in (0.5f + 40f / width - 1e-3f)..(0.5f + 80f / width + 1e-3f))
        assertEquals(x() * 1920.0, engineX(), 1.0)

        control(R.id.btnUndo).performClick()
        idle { x() == 0.5f && Math.abs(engineX() - 960) < 1 }
        assertEquals(0.5f, x(), 1e-4f)
        assertEquals(960.0, engineX(), 1.0)
    }

    /** The gates: no text within 250 ms of the end, no split within half a second of a clip's end, the saved-project cap. */
    @Test
    fun theGatesHold() {
        openWithPhotos("d")
        // At 2.8 s the play head is 200 ms before the clip's 3 s end, inside the 250 ms limit, so
        // the Font tab refuses to add text.
        scrollTo(2_800_000L)
        fontTab()
        idle { toast() != null }
        assertEquals(app.getString(R.string.cannot_add_remaining_time), toast())
        // Only the photo's clip layer is left.
        assertEquals(1, state().layers.size)

        send(ActionFocusLayer(state().listClip[0]))
        // The split would also fall 0.2 s from the clip's end, under half a second, so it is
        // refused with a message.
        send(ActionDivideLayer())
        idle { state().msgState != null }
        assertEquals(MsgState.DiveMustOverHalfSeconds, state().msgState)
        assertEquals(1, state().listClip.size)

        val vm = editor.editorStateViewModel
        // 100 saved projects are within the cap; 101 are over it, and only the over-limit case
        // shows the toast checked next.
        assertFalse(vm.checkProjectOverLimit(app, List<IProjectData>(100) { EditorState("x$it") }))
        assertTrue(vm.checkProjectOverLimit(app, List<IProjectData>(101) { EditorState("x$it") }))
        idle { toast() == app.getString(R.string.project_over_limit) }
        assertEquals(app.getString(R.string.project_over_limit), toast())
    }
}
