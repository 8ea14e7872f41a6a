/*
 * Runs the template screens of MainActivity in Robolectric with native graphics against a local
 * ContentServer whose counters and receivers the tests read back. setUp grants the storage and
 * phone permissions, starts the activity and waits for the five category pages. The helpers find
 * fragments depth-first, walk from list to detail to making screen, and render through the
 * encoding screen. The render tests then decode the saved MP4 with jcodec and check pixel
 * brightness to prove which photo, rotation or trimmed part was drawn.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.MainActivity
import com.obdeno.melchi.tv.ui.template.editor.TemplateMediaSelectFragment
import com.obdeno.melchi.tv.ui.template.editor.image.TemplateImageEditorFragment
import com.obdeno.melchi.tv.ui.template.editor.video.TemplateVideoEditorFragment
import com.obdeno.melchi.tv.utils.view.TimeLineTrimmer
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import com.airbnb.mvrx.withState
import contentserver.ContentServer
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Browsing, opening, making and rendering templates through MainActivity and the content server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MelchiApplication::class, qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        warmUpNativeGraphics()
        server = ContentServer().start().also { System.setProperty("melchi.api.url", it.url) }
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_MEDIA_LOCATION")
        app.putPrefBoolean("isSeeGuide", true)
        activity = startActivity(MainActivity::class.java)
        // Five pages means the categories from the server have arrived; later helpers assume the
        // list screen is ready.
        idle { (pager().adapter?.count ?: 0) == 5 }
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
        System.clearProperty("melchi.api.url")
        stopKoin()
    }

    /**
     * Runs up to 1500 rounds of main-looper idling with a 20 ms sleep, about 30 seconds at most.
     * It returns quietly on timeout and leaves the next assertion to report the failure. With the
     * default condition it idles just once.
     */
    private fun idle(done: () -> Boolean = { true }) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first over added, visible fragments: each one is returned if it is a T, otherwise its
     * child manager is searched; the result is null when nothing matches.
     */
    private fun <T : Fragment> find(type: Class<T>, fm: FragmentManager = activity.supportFragmentManager): T? =
        fm.fragments.filter { it.isAdded && !it.isHidden }.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(type, it.childFragmentManager) }

    /**
     * The last added, visible fragment of the activity, taken as the screen on top; last throws if
     * there is none.
     */
    private fun top() = activity.supportFragmentManager.fragments.last { it.isAdded && !it.isHidden }
    private fun pager() = find(TemplateListMainFragment::class.java)!!.requireView().findViewById<ViewPager>(R.id.viewPagerTemplate)
    /**
     * The first resumed child of the list screen is taken as the page on view.
     */
    private fun page() = find(TemplateListMainFragment::class.java)!!.childFragmentManager.fragments
        .first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.rvTemplateList)

    /**
     * Gathers the text of every TextView under v in depth-first order, EditText included; a view
     * that is neither gives an empty list.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * Only attached children are searched, and first throws if no row holds the text anywhere
     * inside it.
     */
    private fun RecyclerView.row(text: String) = (0 until childCount).map(::getChildAt).first { text in texts(it) }

    /** Opens the detail of [name] from the "new" tab and returns it once its template is selected. */
    private fun openDetail(name: String): TemplateDetailFragment {
        idle { name in texts(page()) }
        page().row(name).performClick()
        // Waits for the detail to be on top and to show the name, so the caller gets a detail for
        // this template.
        idle { top() is TemplateDetailFragment && name in texts(top().requireView()) }
        return top() as TemplateDetailFragment
    }

    private fun make(name: String): TemplateMakingFragment {
        // Clicking btnMaking is expected to bring the making screen to the top; a test below also
        // expects the template's data.json in filesDir.
        openDetail(name).requireView().findViewById<View>(R.id.btnMaking).performClick()
        idle { top() is TemplateMakingFragment }
        return top() as TemplateMakingFragment
    }

    @Test
    fun theListShowsTheServedCategoriesAndTemplatesOnTheNewTab() {
        val titles = (0 until 5).map { pager().adapter!!.getPageTitle(it)?.toString() }
        // Page 0, the bookmark page, has no title, and the New tab at index 2 is where the list
        // opens.
        assertEquals(listOf(null, app.getString(R.string.entire), app.getString(R.string.New), "Birthday", "Travel"), titles)
        assertEquals(2, pager().currentItem)
        idle { "Postcard" in texts(page()) }
        assertTrue(texts(page()).containsAll(listOf("Birthday Cake", "Postcard", "Balloons")))
    }

    @Test
    fun bookmarksShowTheEmptyStateUntilATemplateIsBookmarked() {
        // Page 0 lists bookmarked templates and shows the empty description while none are
        // bookmarked.
        pager().currentItem = 0
        idle { app.getString(R.string.empty_bookmark_description) in texts(page()) }
        assertTrue(app.getString(R.string.empty_bookmark_description) in texts(page()))
        pager().currentItem = 2
        // Birthday Cake is a video template: its row follows each toggle (on, off, on) with its count and icon.
        val row = openDetail("Birthday Cake").requireView().findViewById<RecyclerView>(R.id.rvTemplateDetail)
            .let { rv -> (0 until rv.childCount).map(rv::getChildAt).first { "Birthday Cake" in texts(it) } }
        // Drawables from one resource share a ConstantState, so comparing it tells whether the
        // liked icon is shown.
        val liked = ContextCompat.getDrawable(app, R.drawable.butt_like_select)!!.constantState
        // The server starts t1001 at 3 bookmarks here: on makes 4, off 3, on 4, and both the
        // server count and the row's label must follow.
        for ((count, on) in listOf(4 to true, 3 to false, 4 to true)) {
            row.findViewById<View>(R.id.btnBookmark).performClick()
            val shown = { row.findViewById<TextView>(R.id.txtBookmarkCount).text.toString() }
            idle { server.count("t1001", "countBookmark") == count && shown() == "$count" }
            assertEquals(count, server.count("t1001", "countBookmark"))
            assertEquals("$count", shown())
            assertEquals(on, row.findViewById<ImageView>(R.id.btnBookmark).drawable.constantState == liked)
        }
        activity.onBackPressed()
        idle { find(TemplateListMainFragment::class.java) != null }
        // The last toggle left Birthday Cake bookmarked, so the bookmark page must now list it.
        pager().currentItem = 0
        idle { "Birthday Cake" in texts(page()) }
        assertTrue("Birthday Cake" in texts(page()))
    }

    @Test
    fun makeDownloadsTheDataAndOpensTheMakingScreen() {
        make("Birthday Cake")
        // Birthday Cake is t1001, the same id counted in the bookmark test; list()!! fails if the
        // folder was never made.
        assertTrue(File(app.filesDir, "Templates/t1001").list()!!.contains("data.json"))
    }

    @Test
    fun shareSendsATextIntentAndThenTheUsage() {
        // Instagram has no button on the detail's panel (left out there); WhatsApp's is the first.
        for (name in listOf("com.instagram.android", "com.whatsapp"))
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        val detail = openDetail("Postcard")
        detail.requireView().findViewById<View>(R.id.btnShare).performClick()
        idle { detail.requireView().findViewById<RecyclerView>(R.id.rvShare).childCount == 2 }
        detail.requireView().findViewById<RecyclerView>(R.id.rvShare).getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The started intent carries the intent actually sent in EXTRA_INTENT.
        val sent = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("text/plain", Intent.ACTION_SEND, "com.whatsapp"), listOf(sent.type, sent.action, sent.`package`))
        // Only after RESULT_OK comes back is the share expected to be reported, so the server's
        // count for Postcard (t1002) goes to 1 with WhatsApp as receiver.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle { server.count("t1002", "countShared") == 1 }
        assertEquals(1, server.count("t1002", "countShared"))
        assertEquals(listOf("com.whatsapp"), server.receivers)
    }

    /** Opens the picker of the first of [slots] slots on the making screen and adds the first media it lists; returns the slot list. */
    private fun addFirstMediaToFirstSlot(making: TemplateMakingFragment, slots: Int): RecyclerView {
        val elements = making.requireView().findViewById<RecyclerView>(R.id.rvElement)
        idle { elements.childCount == slots }
        elements.getChildAt(0).findViewById<View>(R.id.btnReplace).performClick()
        // Re-queried on every poll since the picker and its rows appear only after the click; the
        // first item_container row is the first media listed.
        val item = { find(TemplateMediaSelectFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvTemplateSelect)
            ?.let { rv -> (0 until rv.childCount).map(rv::getChildAt).firstOrNull { it.id == R.id.item_container } } }
        idle { item() != null }
        item()!!.performClick()
        idle { item()!!.isSelected }
        find(TemplateMediaSelectFragment::class.java)!!.requireView().findViewById<View>(R.id.tvMediaSelectAddBtn).performClick()
        return elements
    }

    /** Completes the making screen and waits for the encoding screen to finish; returns its final state. */
    private fun render(making: TemplateMakingFragment): TemplateEncodeState {
        making.requireView().findViewById<View>(R.id.btnComplete).performClick()
        idle { (top() as? TemplateEncodingFragment)?.let { withState(it.templateEncodeViewModel) { s -> s.isEncodeFinish } &&
            it.requireView().findViewById<View>(R.id.containerCompleted).isShown } == true }
        val encoding = top() as TemplateEncodingFragment
        assertTrue(encoding.requireView().findViewById<View>(R.id.containerCompleted).isShown)
        // Returns the view model's state as it stands after encoding, including the making state
        // with the output's URI.
        return withState(encoding.templateEncodeViewModel) { it }
    }

    @Test
    fun aVideoTemplateWithOwnPhotoAndTextRendersAnMp4OfItsFrames() {
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "red.png"); put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.WIDTH, 64); put(MediaStore.MediaColumns.HEIGHT, 64) })!!
        // A 64x64 PNG, red where x is below 32 and blue from 32 to 63, so a rotation shows up as
        // red above blue.
        app.contentResolver.openOutputStream(uri)!!.use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); for (x in 32 until 64) for (y in 0 until 64) setPixel(x, y, Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The media store fake keeps no media_type from an insert; the scanner would set it.
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)
        val making = make("Birthday Cake")
        // Birthday Cake has two slots: the first takes the photo, which opens the image editor,
        // and the second takes text.
        val elements = addFirstMediaToFirstSlot(making, slots = 2)
        idle { find(TemplateImageEditorFragment::class.java) != null }
        val editor = find(TemplateImageEditorFragment::class.java)!!.requireView()
        // One press of rotate turns the photo, which the luma check below expects as red above
        // blue.
        editor.findViewById<View>(R.id.llTemplateImageEditorRotateBtn).performClick()
        idle()
        editor.findViewById<View>(R.id.tvImageEditCompleteBtn).performClick()
        idle { find(TemplateImageEditorFragment::class.java) == null }
        // The second slot is selected first, then its edit container opens a popup whose EditText
        // takes the text.
        elements.getChildAt(1).performClick()
        elements.getChildAt(1).findViewById<View>(R.id.containerEdit).performClick()
        idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<EditText>(R.id.editText).setText("1999")
        idle()
        val state = render(making)
        assertEquals("1999", state.templateMakingState.listScene[0].elements[1].inputData)
        val mp4 = File(state.templateMakingState.encodingDataUri!!.removePrefix("file://"))
        val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(mp4))
        // generateSequence stops at the first null frame, the stream's end, so frames holds every
        // decoded frame of the file.
        val frames = generateSequence { grab.nativeFrame }.toList()
        assertEquals(90, frames.size)
        // The photo (red left, blue right) is drawn turned right in the image slot (32x32 at 254..286): red (luma
        // about 76) above blue (darker), not the template's own image.
        val luma = { x: Int, y: Int -> frames[0].getPlaneData(0)[y * frames[0].width + x] + 128 }
        // (258, 258) lies 4 pixels inside the slot's top-left corner and (258, 282) 4 pixels above
        // its bottom edge at 286, so they sample the top and bottom halves.
        assertTrue("luma ${luma(258, 258)} ${luma(258, 282)}", luma(258, 258) in 60..110 && luma(258, 282) < 40)
    }

    @Test
    fun anImageTemplateSavesAPicture() {
        val state = render(make("Postcard"))
        val picture = File(state.templateMakingState.encodingDataUri!!.removePrefix("file://"))
        // decodeFile yields null for a file it cannot read, so an unreadable picture fails here as
        // well.
        assertTrue(android.graphics.BitmapFactory.decodeFile(picture.path).width > 0)
    }

    @Test
    fun aVideoLongerThanItsSlotIsTrimmedByScrollingTheTimelineAndRendersThatPart() {
        val uri = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4"); put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // Declared as 9000 ms, longer than the slot, so the video editor offers a timeline to
            // trim.
            put(MediaStore.MediaColumns.DURATION, 9000)
            put(MediaStore.MediaColumns.WIDTH, 64); put(MediaStore.MediaColumns.HEIGHT, 64) })!!
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) }, null, null)
        // The clip's path as the media store keeps it, where the device's decoder (Robolectric's retriever) reads it
        val clip = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        val making = make("Travel Clip")
        addFirstMediaToFirstSlot(making, slots = 1)
        idle { find(TemplateVideoEditorFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvVideoCropAndTrimDetailTimeLine)?.childCount ?: 0 > 2 }
        val editor = find(TemplateVideoEditorFragment::class.java)!!.requireView()
        val timeline = editor.findViewById<RecyclerView>(R.id.rvVideoCropAndTrimDetailTimeLine)
        // Scrolling by two thumbnail widths moves the trim start away from 0; the trimmer reports
        // it in milliseconds.
        timeline.scrollBy(app.resources.getDimensionPixelSize(R.dimen.default_video_thumb_width) * 2, 0)
        idle()
        val start = editor.findViewById<TimeLineTrimmer>(R.id.tltVideoCTD).mRealTimelineStartTimeMilliSec
        assertTrue("start $start", start in 1..6000)
        // A red frame at the clip's start, a blue one at the chosen start
        ShadowMediaMetadataRetriever.addFrame(clip, 0, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // The retriever takes microseconds, so start is multiplied by 1000: a start of 1500 ms
        // puts the blue frame at 1500000 us.
        ShadowMediaMetadataRetriever.addFrame(clip, start * 1000, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        editor.findViewById<View>(R.id.videoCTDetailSaveBtn).performClick()
        idle { find(TemplateVideoEditorFragment::class.java) == null }
        val state = render(making)
        assertEquals(start * 1000, state.templateMakingState.listScene[0].elements[0].inputProperty?.startTimeUs)
        val mp4 = File(state.templateMakingState.encodingDataUri!!.removePrefix("file://"))
        val frame = FrameGrab.createFrameGrab(NIOUtils.readableChannel(mp4)).nativeFrame
        // Only the luma at (270, 270) of the first frame is read; blue is far darker than red, so
        // a value under 40 means the frame from the chosen start was drawn.
        val luma = frame.getPlaneData(0)[270 * frame.width + 270] + 128
        assertTrue("luma $luma", luma < 40) // blue (the chosen part), not red
    }
}
