/*
 * Drives the editor's clip timeline under Robolectric on a 1000 by 1600 px screen, through its
 * views, the action bus and EditorState. openEditor opens the Edit tab, feeds the new editor two
 * photo clips through ActionAddClip and waits until both are in the state and drawn as Litho
 * hosts. The tests then measure those hosts from the LithoView's left edge and send touches to the
 * fragment's root. After each step, idle pumps the main looper until the expected state appears.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.os.Looper
import android.content.res.Resources
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui.OnlyClipTimelineComponentSpec
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.withState
import com.facebook.litho.ComponentHost
import com.facebook.litho.LithoView
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_IMAGE
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.ui.MainActivity
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddClip
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionGoAssetDetail
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionScaleTimePerPx
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Litho timeline of the editor, reached from MainActivity's Edit tab with a 3 s and a 2 s photo clip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MelchiApplication::class, qualifiers = "w1000dp-h1600dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimelineTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer
    private lateinit var editor: EditorMainFragment
    private lateinit var timeline: ClipTimeLineFragment
    private val root get() = timeline.requireView() as ViewGroup
    private val litho get() = root.findViewById<LithoView>(R.id.lithoTimeline)

    @Before
    fun openEditor() {
        // The timeline is sized by the screen through Resources.getSystem() and a lazy in an object, both kept in the JVM
        // from the first test that read them: this test's screen is put in both.
        Resources.getSystem().displayMetrics.setTo(app.resources.displayMetrics)
        // Setting the lazy's _value makes it answer with this width without running its
        // initializer, whether or not an earlier test already ran it.
        OnlyClipTimelineComponentSpec::class.java.getDeclaredField("viewWidth\$delegate").apply { isAccessible = true }.get(null).let {
            it.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(it, app.resources.displayMetrics.widthPixels) }
        warmUpNativeGraphics()
        server = ContentServer().start().also { System.setProperty("melchi.api.url", it.url) }
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_MEDIA_LOCATION")
        app.putPrefBoolean("isSeeGuide", true)
        ActionGoAssetDetail().publish()   // the action bus hands its latest action to the new editor: one it ignores
        val activity = startActivity(MainActivity::class.java)
        // Each wait guards the next step: the menu must be laid out before it is clicked, and the
        // editor must be found before the clips are published to it.
        idle { activity.findViewById<View>(R.id.menuEdit) != null }
        activity.findViewById<View>(R.id.menuEdit).performClick()
        idle { activity.supportFragmentManager.fragments.any { it is EditorMainFragment } }
        editor = activity.supportFragmentManager.fragments.first { it is EditorMainFragment } as EditorMainFragment
        ActionAddClip(listOf(image("a", 3_000_000), image("b", 2_000_000))).publish()   // the timeline comes with clips
        idle { editor.childFragmentManager.fragments.any { it is ClipTimeLineFragment } }
        timeline = editor.childFragmentManager.fragments.first { it is ClipTimeLineFragment } as ClipTimeLineFragment
        idle { state().listClip.size == 2 && clips().size == 2 }
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
        System.clearProperty("melchi.api.url")
        // Koin keeps one global context per JVM, so it is stopped here and the next test's
        // application can start its own.
        stopKoin()
    }

    /**
     * Photos at 1920 by 1080 whose duration is in microseconds, so 3_000_000 is 3 s.
     */
    private fun image(name: String, us: Long) =
        MediaFile(fileName = "$name.jpg", dataURI = "/sdcard/DCIM/$name.jpg", sourceType = MEDIA_TYPE_IMAGE, duration = us, width = 1920, height = 1080)

    private fun state(): EditorState = withState(editor.editorStateViewModel) { it }

    /**
     * Pumps the main looper up to 1500 times, 20 ms apart (about 30 s), and stops once done holds.
     * On timeout it returns quietly and the next assertion fails. With the default it drains the
     * queue once.
     */
    private fun idle(done: () -> Boolean = { true }) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The timeline's clip items: the hosts (they take touches) as tall as a clip row, left to right. */
    private fun clips() = litho.all().filter { it is ComponentHost && it !== litho && it.height == 48 && it.width > 10 }.sortedBy { it.left() }
    /**
     * Hosts exactly 10 px wide, which the tests take as a focused clip's two handles.
     */
    private fun handles() = litho.all().filter { it is ComponentHost && it.width == 10 }.sortedBy { it.left() }
    /**
     * The view's left edge in the LithoView's coordinates, taken from both window positions so
     * that nested hosts compare directly.
     */
    private fun View.left(): Int = IntArray(2).also { getLocationInWindow(it) }[0] - IntArray(2).also { litho.getLocationInWindow(it) }[0]
    private fun texts() = litho.all().filterIsInstance<ComponentHost>().flatMap { it.textContent.textItems.map(CharSequence::toString) }

    /** A one-finger gesture on the timeline through the points given, 50 ms apart, then held still before lifting. */
    private fun drag(y: Float, vararg xs: Float) {
        val down = SystemClock.uptimeMillis()
        // Every event shares the down time, so the views see one gesture; t is each event's offset
        // from it.
        fun send(action: Int, x: Float, t: Long) = root.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, xs[0], 0)
        xs.drop(1).forEachIndexed { i, x -> send(MotionEvent.ACTION_MOVE, x, 50L * (i + 1)) }
        // The lift comes 550 ms after the last move: with four points the moves fall at 50, 100
        // and 150 ms and the lift at 700, and a single point lifts at 550.
        send(MotionEvent.ACTION_UP, xs.last(), 50L * xs.size + 500)
        idle()
    }

    @Test
    fun oneItemPerClipWideByDurationOverTimePerPx() {
        // 3 s over 7000 µs is 428.57, floored to 428, and 2 s gives 285; adding 1 px makes 429 and
        // 286.
        assertEquals(listOf(429, 286), clips().map { it.width })   // 3 s and 2 s at 7000 µs/px, +1 px each
        // The second clip starts 428 px after the first, so each item's extra pixel overlaps the
        // next item.
        assertEquals(listOf(500, 928), clips().map { it.left() })  // from the middle of the screen on
        // Halving the scale doubles the time per pixel to 14000 µs: 214 + 1 = 215 and 142 + 1 =
        // 143.
        ActionScaleTimePerPx(0.5, false).publish()
        idle { clips().firstOrNull()?.width == 215 }
        assertEquals(listOf(215, 143), clips().map { it.width })
    }

    @Test
    fun scrollingMovesThePlayHeadAndPlayStartsThere() {
        drag(48f, 700f, 680f, 580f, 480f)   // the first move only decides the direction
        idle { state().timeLineMicroSeconds > 0 }
        assertEquals(1_400_000L, state().timeLineMicroSeconds)   // 200 px at 7000 µs/px
        // The first clip, which began at 500, moves left by the same 200 px.
        idle { clips()[0].left() == 300 }
        assertEquals(listOf("00:01", "00:05"), texts().takeLast(2))   // play head and end above the ruler
        root.findViewById<View>(R.id.ivPlayBtn).performClick()
        idle { state().timeLinePlaying }
        assertTrue(state().timeLinePlaying)
    }

    @Test
    fun tappingAClipFocusesItAndShowsItsPopup() {
        // A single point is a tap at x 600, inside the first clip, which spans 500 to 928.
        drag(48f, 600f)
        idle { state().focusLayer != null }
        assertEquals(state().listClip[0]._id, state().focusLayer?._id)
        idle { shadowOf(app).latestPopupWindow?.isShowing == true }
        assertEquals(46, shadowOf(app).latestPopupWindow!!.height)   // the clip-cut bar
        assertEquals(2, handles().size)
    }

    @Test
    fun draggingTheRightHandleTrimsTheClip() {
        drag(48f, 600f)
        idle { handles().size == 2 }
        val x = handles()[1].left() + 5f   // the right handle, inside the end of the 3 s clip
        drag(48f, x, x - 100f)
        idle { state().resizingLayer == null && state().listClip[0].endTimelineUSec < 3_000_000 }
        // 100 px at 7000 µs/px cuts 700_000 µs, so the first clip ends at 2.3 s. The second clip,
        // still 2 s long, moves up to start there.
        assertEquals(listOf(0L to 2_300_000L, 2_300_000L to 4_300_000L), state().listClip.map { it.startTimelineUSec to it.endTimelineUSec })
        assertEquals(2_300_000L, state().listClip[0].endContentUSec)
    }

    @Test
    fun dragInTheSwapListReordersTheClips() {
        val (a, b) = state().listClip.map { it._id }
        val rv = root.findViewById<RecyclerView>(R.id.rvClip)
        val adapter = rv.adapter as ClipTimeLineFragment.ClipSwapRvAdapter
        // The clips sit at adapter positions 1 and 2, so the wait is for the second of them to be
        // bound.
        idle { rv.findViewHolderForAdapterPosition(2) != null }
        val (first, second) = (1..2).map { rv.findViewHolderForAdapterPosition(it)!! }
        adapter.draggableModule.onItemDragStart(first)   // as its item touch helper does on a long press
        // Starting a drag puts the editor in swap mode, which hides the Litho timeline and shows
        // the swap list.
        idle { state().isEnableSwap && !litho.isShown }
        assertFalse(litho.isShown)
        assertTrue(root.findViewById<View>(R.id.swapContainer).isShown)
        adapter.draggableModule.onItemDragMoving(first, second)
        idle { state().listClip[0]._id == b }
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle { !state().isEnableSwap && litho.isShown }
        // After the swap, b starts at 0 and a follows at b's 2 s.
        assertEquals(listOf(b to 0L, a to 2_000_000L), state().listClip.map { it._id to it.startTimelineUSec })
        assertTrue(litho.isShown)
    }
}
