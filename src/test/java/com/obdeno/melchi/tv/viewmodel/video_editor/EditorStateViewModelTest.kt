package com.obdeno.melchi.tv.viewmodel.video_editor

import android.os.Looper
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.common.BoxSize
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_IMAGE
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.MsgState
import com.obdeno.melchi.tv.model.data.veditor.Position
import com.obdeno.melchi.tv.model.data.veditor.Transformation
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.*
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's actions reduced into its EditorState by EditorStateViewModel, kept for undo/redo and saved. */
@RunWith(RobolectricTestRunner::class)
class EditorStateViewModelTest {

    private fun image(name: String, us: Long) =
        MediaFile(fileName = "$name.jpg", dataURI = "/sdcard/DCIM/$name.jpg", sourceType = MEDIA_TYPE_IMAGE, duration = us, width = 1920, height = 1080)

    private fun event(x: Float, y: Float, action: Int = MotionEvent.ACTION_DOWN) = MotionEvent.obtain(0, 0, action, x, y, 0)

    private val editors = mutableListOf<EditorStateViewModel>()

    // The action bus hands its latest action to new listeners, so one no editor handles goes first.
    private fun editor(state: EditorState): EditorStateViewModel {
        send(ActionGoAssetDetail())
        return EditorStateViewModel(state).also { it.initEditorState(state); editors += it }
    }

    @Before
    fun app() = RuntimeEnvironment.getApplication().let {
        MelchiApplication.appContext = it
        Mavericks.initialize(it)
        Realm.init(it)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().build())
    }

    @After
    fun clear() = editors.forEach { it.onCleared() }

    private fun <T> EditorStateViewModel.until(read: (EditorState) -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            withState(this, read).let { if (done(it)) return it }
            Thread.sleep(5)
        }
        return withState(this, read)
    }

    private fun send(action: AbstractAction) {
        action.publish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Two clips follow each other; a split at the play head, a volume change, undo and redo act on the layers. */
    @Test
    fun clipsSplitVolumeUndoRedo() {
        val vm = editor(EditorState("p1", isNewProject = true))
        send(ActionAddClip(listOf(image("a", 3_000_000), image("b", 2_000_000))))
        val clips = vm.until({ it.listClip }) { it.size == 2 }
        assertEquals(listOf(0L to 3_000_000L, 3_000_000L to 5_000_000L), clips.map { it.startTimelineUSec to it.endTimelineUSec })
        assertFalse(withState(vm) { it.isPopClipGallery })

        send(ActionFocusLayer(clips[0]))
        send(ActionScroll(200f, 0f, event(0f, 0f, MotionEvent.ACTION_MOVE)))   // 200 px at 7000 µs/px
        vm.until({ it.timeLineMicroSeconds }) { it == 1_400_000L }
        send(ActionDivideLayer())
        val split = vm.until({ it.listClip }) { it.size == 3 }
        assertEquals(listOf(0L, 1_400_000L, 3_000_000L), split.map { it.startTimelineUSec })
        assertEquals(1_400_000L, split[1].startContentUSec)

        send(ActionAdjustVolume(0.5f))
        vm.until({ it.focusLayer?.volumeStrength }) { it == 0.5f }
        assertEquals(0.5f, withState(vm) { s -> s.layers.first { it._id == s.focusLayer?._id }.volumeStrength })

        send(ActionUndoState())
        assertEquals(1f, vm.until({ s -> s.listClip[0].volumeStrength }) { it == 1f })
        send(ActionUndoState())
        vm.until({ it.listClip.size }) { it == 2 }
        send(ActionRedoState())
        assertEquals(3, vm.until({ it.listClip.size }) { it == 3 })
        assertTrue(withState(vm) { it.undoPossible && it.redoPossible })
    }

    /** A text layer dragged in the preview moves by the finger's distance over the composition and the move can be undone. */
    @Test
    fun textLayerMovesInPreview() {
        val text = Layer(_id = "t", layerType = LayerType.TextTrack, startTimelineUSec = 0, endTimelineUSec = 5_000_000, zIndex = 1f,
            viewBox = BoxSize(400, 200), transform = Transformation(position = Position(0.5f, 0.5f, 0f)))
        val vm = editor(EditorState("p2", layers = listOf(text)))
        send(ActionResizeCompositionBounds(0f, 0f, 1920, 1080, 1920, 1080))
        vm.until({ it.preview.previewLayoutWidth }) { it == 1920 }

        send(ActionTouchDownInPreview(event(1000f, 600f)))
        vm.until({ it.focusLayer?._id }) { it == "t" }
        send(ActionScrollInPreview(event(1000f, 600f), event(904f, 600f, MotionEvent.ACTION_MOVE), 96f, 0f))
        send(ActionTouchUpInPreview(event(904f, 600f, MotionEvent.ACTION_UP)))
        assertTrue(vm.until({ it.undoPossible }) { it })
        assertEquals(0.45f, withState(vm) { s -> s.layers[0].transform!!.position.x }, 1e-4f)

        send(ActionUndoState())
        assertEquals(0.5f, vm.until({ s -> s.layers[0].transform?.position?.x }) { it == 0.5f }!!, 1e-4f)
    }

    /** The gates: no split within half a second of a clip's end, and the saved-project cap. */
    @Test
    fun splitAndProjectLimitGates() {
        val vm = editor(EditorState("p3"))
        send(ActionAddClip(listOf(image("c", 3_000_000))))
        val clip = vm.until({ it.listClip }) { it.size == 1 }[0]
        send(ActionFocusLayer(clip))
        send(ActionScroll(400f, 0f, event(0f, 0f, MotionEvent.ACTION_MOVE)))   // 2.8 s, 0.2 s before the end
        vm.until({ it.timeLineMicroSeconds }) { it == 2_800_000L }
        send(ActionDivideLayer())
        assertEquals(MsgState.DiveMustOverHalfSeconds, vm.until({ it.msgState }) { it != null })
        assertEquals(1, withState(vm) { it.listClip.size })

        val ctx = RuntimeEnvironment.getApplication()
        assertFalse(vm.checkProjectOverLimit(ctx, List<IProjectData>(100) { EditorState("x$it") }))
        assertTrue(vm.checkProjectOverLimit(ctx, List<IProjectData>(101) { EditorState("x$it") }))
    }

    /** An edited project is saved on its own and reads back with the same layers. */
    @Test
    fun projectIsSavedAndReloads() {
        val vm = editor(EditorState("p4"))
        send(ActionAddClip(listOf(image("d", 2_000_000), image("e", 1_000_000))))
        val layers = vm.until({ it.layers }) { it.size == 2 }
        val saved = ProjectRepository(RuntimeEnvironment.getApplication()).listProject().test()
        fun stored() = saved.values().lastOrNull()?.firstOrNull { it.projectId == "p4" } as EditorState?
        val end = System.currentTimeMillis() + 5000
        while (stored()?.layers?.size != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(layers.map { it._id to it.endTimelineUSec }, stored()!!.layers.map { it._id to it.endTimelineUSec })
        assertEquals(layers.map { it.mediaFile?.dataURI }, stored()!!.layers.map { it.mediaFile?.dataURI })
    }
}
