/*
 * Drives an export from MainActivity's editor end to end under Robolectric. openEditor builds a
 * project of a red and a blue one-second clip plus a text, Save starts encoding, and the tests
 * poll the editor state's preview fields until the export is READY, CANCELLED or refused.
 * MediaScannerShadow answers a scan with the file's row in the video MediaStore table, and
 * rowExists checks that content URI. centre decodes single frames with jcodec to check the
 * colours. Every test must call openEditor, directly or through export, before anything else, and
 * tearDown clears the server, the URL property, the bus's last action and Koin.
 */
package com.obdeno.melchi.tv.ui.vedit

import com.obdeno.melchi.tv.closeActivities
import com.obdeno.melchi.tv.startActivity
import com.obdeno.melchi.tv.warmUpNativeGraphics
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_IMAGE
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.ui.MainActivity
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.action.*
import com.obdeno.melchi.tv.ui.vedit.editor.share.PreviewFinishedVideoFragment
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.utils.static_util.getFilePath
import contentserver.ContentServer
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.containers.mp4.demuxer.MP4Demuxer
import org.jcodec.scale.ColorUtil
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** The device's media scanner: a scanned file answers with its media entry. */
@Implements(MediaScannerConnection::class)
class MediaScannerShadow {
    companion object {
        /**
         * Replaces MediaScannerConnection.scanFile. For each path it looks up the video row whose
         * _data column equals the path and passes that row's content URI to the listener. A path
         * with no row gets no callback, null paths do nothing, and a null listener only skips the
         * call.
         */
        @JvmStatic @Implementation
        fun scanFile(c: Context, paths: Array<String>?, types: Array<String>?, l: MediaScannerConnection.OnScanCompletedListener?) {
            val base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            paths?.forEach { p -> c.contentResolver.query(base, arrayOf("_id"), "_data=?", arrayOf(p), null)?.use {
                if (it.moveToFirst()) l?.onScanCompleted(p, ContentUris.withAppendedId(base, it.getLong(0))) } }
        }
    }
}

/** Save in the editor exports the edit to a video, previewed, shared or deleted (MainActivity → Edit, two clips and a text). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MelchiApplication::class, qualifiers = "h1600dp", shadows = [MediaScannerShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Only openEditor creates the server, so it stays null in a test that fails before then, and
     * tearDown stops it only when set.
     */
    private var server: ContentServer? = null
    private lateinit var activity: MainActivity
    private lateinit var editor: EditorMainFragment
    /**
     * A getter, so each read inside an idle condition sees the latest editor state rather than a
     * copy taken earlier.
     */
    private val state get() = withState(editor.editorStateViewModel) { it }

    @After
    fun tearDown() {
        closeActivities()
        server?.stop(); System.clearProperty("melchi.api.url")
        ActionBus.publisher.onNext(ActionGoAssetDetail())   // the bus hands its latest action to the next listeners
        // Koin's context is global to the process and outlives the test, so it is stopped here
        // before the next test begins.
        stopKoin()
    }

    /** Runs the main looper until [done] holds, or for [seconds] when there is no condition. */
    private fun idle(seconds: Int = 10, done: (() -> Boolean)? = null): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        // Sleeps 10 ms between looper passes so background work such as encoding can progress.
        // With no condition, done?.invoke() is null, so idle(2) keeps looping for the full two
        // seconds.
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } while (System.currentTimeMillis() < end && done?.invoke() != true)
        // Returns a final check of the condition so callers can assert on it. With no condition it
        // always returns true.
        return done?.invoke() ?: true
    }

    /**
     * Writes a solid 1920×1080 PNG of the given colour to the cache dir. The returned MediaFile's
     * duration of 1_000_000 is in microseconds, which is why two clips are later expected to make
     * 2.0 s of video.
     */
    private fun clip(name: String, color: Int) = File(app.cacheDir, "$name.png").let { f ->
        f.outputStream().use { Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaFile(fileName = f.name, dataURI = f.path, sourceType = MEDIA_TYPE_IMAGE, duration = 1_000_000, width = 1920, height = 1080)
    }

    /**
     * ShadowStatFs reports 1 shl 21 blocks in all for the data directory, with n of them free and
     * available. With 4 KB blocks, openEditor's 1 shl 20 gives 4 GB free.
     */
    private fun freeBlocks(n: Int) = ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 21, n, n)   // of 4 KB

    /** MainActivity → Edit tab; a red and a blue clip of a second each and a text. */
    private fun openEditor() {
        // Ample free space so the export's space check passes. tooLittleFreeSpaceRefusesTheExport
        // lowers it after this.
        freeBlocks(1 shl 20)
        // Makes this the bus's latest action before the editor subscribes, replacing whatever an
        // earlier test left there.
        ActionBus.publisher.onNext(ActionGoAssetDetail())
        // The melchi.api.url property is pointed at the server before the activity starts;
        // tearDown clears both.
        server = ContentServer().start().also { System.setProperty("melchi.api.url", it.url) }
        shadowOf(app).grantPermissions(*listOf("READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE", "READ_PHONE_STATE", "ACCESS_MEDIA_LOCATION").map { "android.permission.$it" }.toTypedArray())
        app.putPrefBoolean("isSeeGuide", true)
        warmUpNativeGraphics()
        activity = startActivity(MainActivity::class.java)
        idle(2)
        activity.findViewById<View>(R.id.menuEdit).performClick()
        idle { activity.supportFragmentManager.fragments.any { it is EditorMainFragment } }
        editor = activity.supportFragmentManager.fragments.filterIsInstance<EditorMainFragment>()[0]
        // Red comes first and blue second; the frame checks in the first test rely on this order.
        ActionAddClip(listOf(clip("red", Color.RED), clip("blue", Color.BLUE))).publish()
        assertTrue(idle { state.listClip.size == 2 })
        ActionSimpleEditAddTextTrack().publish()
        // The text is edited only after a layer is focused, since ActionEditFocusText acts on the
        // focused layer.
        idle { state.focusLayer != null }
        ActionEditFocusText("Hello").publish()
        // Three layers means the two clips and the text.
        assertTrue(idle { state.layers.size == 3 })
        idle(2)
    }

    private fun save() = editor.requireView().findViewById<View>(R.id.btnSave).performClick()
    /**
     * The !! fails the test if the encoding dialog is not showing.
     */
    private fun dialogView() = editor.childFragmentManager.findFragmentByTag("encoding_dialog")!!.requireView()
    /**
     * True only when the URI answers with exactly one row.
     */
    private fun rowExists(uri: String) = app.contentResolver.query(Uri.parse(uri), null, null, null, null)!!.use { it.count == 1 }
    /**
     * Null while no preview is showing, so callers can wait for it to appear or to leave.
     */
    private fun preview() = editor.childFragmentManager.fragments.firstOrNull { it is PreviewFinishedVideoFragment }

    /** Save → the video, renamed into the public folder → Complete → its preview. */
    private fun export(whileEncoding: () -> Unit = {}): View {
        openEditor()
        save()
        // Waits up to 60 s for the timeline position to pass 300_000 µs. whileEncoding runs after
        // this, while the export is still under way.
        assertTrue(idle(60) { state.timeLineMicroSeconds > 300_000 })
        whileEncoding()
        // Done means READY and a MediaStore row for the final URI, which the scan callback
        // supplies once the file is in place.
        assertTrue(idle(120) { state.preview.encodingStatus == EncodingStatus.READY && state.preview.realFileUri?.let { rowExists(it) } == true })
        dialogView().findViewById<View>(R.id.tvVideoEncodingCompleteBtn).performClick()
        idle { preview() != null }
        return preview()!!.requireView()
    }

    /**
     * Seeks to an exact frame number, converts it to RGB and returns the middle pixel's three
     * channels. jcodec holds samples as signed bytes offset by -128, so adding 128 gives 0..255.
     */
    private fun File.centre(frame: Int) = FrameGrab.createFrameGrab(NIOUtils.readableChannel(this)).seekToFramePrecise(frame).nativeFrame.let { p ->
        val rgb = Picture.create(p.width, p.height, ColorSpace.RGB).also { ColorUtil.getTransform(p.color, ColorSpace.RGB).transform(p, it) }
        // Index of the centre pixel in the interleaved RGB plane. For a 1920×1080 frame, 3 × (540
        // × 1920 + 960) = 3,113,280.
        val i = 3 * (p.height / 2 * p.width + p.width / 2)
        (0..2).map { rgb.getPlaneData(0)[i + it] + 128 }
    }

    @Test
    fun exportWritesTheTimelineToAVideoAndPreviewsIt() {
        // lateinit because they are assigned inside the whileEncoding lambda, which export calls
        // once.
        lateinit var temp: String
        lateinit var other: Uri
        val preview = export {   // another app saves a video meanwhile
            temp = state.preview.realFileUri!!
            other = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "other.mp4") })!!
        }
        assertFalse(rowExists(temp))   // the .temp file's entry went with it, and no other entry
        // The other app's row is left untouched.
        assertTrue(rowExists(other.toString()))
        val file = File(getFilePath(app, Uri.parse(state.preview.realFileUri)))
        assertEquals(listOf(file.name), file.parentFile!!.list()!!.toList())   // the .temp file became it
        assertTrue(file.name, file.name.endsWith(".mp4") && !file.name.contains(".temp"))
        // Two one-second clips give 2.0 s, within 0.05 s.
        assertEquals(2.0, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file)).videoTrack.meta.totalDuration, 0.05)
        val (red, blue) = file.centre(15) to file.centre(45)   // half a second into each clip
        // The red clip has a high red and a low blue channel, and the blue clip the reverse. Both
        // triples are printed if this fails.
        assertTrue("$red $blue", red[0] > 200 && red[2] < 60 && blue[0] < 60 && blue[2] > 200)
        // The preview's title is the final name: Melchi_, digits, then .mp4.
        assertTrue(preview.findViewById<TextView>(R.id.tvPreviewFinishedVideoTitle).text.matches(Regex("Melchi_\\d+\\.mp4")))
    }

    @Test
    fun cancelStopsTheExportAndRemovesThePartialFile() {
        openEditor()
        save()
        assertTrue(idle(60) { state.timeLineMicroSeconds > 300_000 })
        // The engine's file path and the MediaStore URI are captured before cancelling, while the
        // state still holds them.
        val (partial, entry) = File(state.preview.engineFileUri!!).also { assertTrue(it.exists()) } to state.preview.realFileUri!!
        dialogView().findViewById<View>(R.id.tvVideoEncodingCancelBtn).performClick()
        // Cancelling must both set CANCELLED and dismiss the dialog.
        assertTrue(idle { state.preview.encodingStatus == EncodingStatus.CANCELLED && editor.childFragmentManager.findFragmentByTag("encoding_dialog") == null })
        // Neither the partial file nor its MediaStore row may remain.
        assertFalse(partial.exists() || rowExists(entry))
    }

    @Test
    fun tooLittleFreeSpaceRefusesTheExport() {
        openEditor()
        freeBlocks(100)   // 400 KB; two seconds need over twice 1.1 MB
        save()
        idle(2)
        // The newest dialog carrying the common title view must show the refusal title. Dialogs
        // without that view are skipped by mapNotNull.
        assertEquals(app.getString(R.string.cannot_start_rendering_title),
            ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tvDialogCommonTitle) }.last().text.toString())
        // The status stays READY because encoding never started.
        assertEquals(EncodingStatus.READY, state.preview.encodingStatus)
        assertNull(state.preview.realFileUri)   // no file begun
    }

    @Test
    fun shareSendsTheVideoToTheChosenAppOrAnyApp() {
        // Installs the package that row 0 of the share list targets.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.kakao.talk" })
        val rv = export().findViewById<RecyclerView>(R.id.rvPreviewFinishedVideoShare)
        // Waits until both share rows are bound.
        idle { rv.findViewHolderForAdapterPosition(1) != null }
        // Row 0 must send to that package and row 1 leaves the package null, so any app may take
        // it.
        for ((row, pkg) in listOf(0 to "com.kakao.talk", 1 to null)) {
            rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            // The started activity is a chooser, and the actual send intent travels in its
            // EXTRA_INTENT.
            val send = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf(Intent.ACTION_SEND, pkg, state.preview.realFileUri), listOf(send.action, send.`package`, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()))
            // The file is shared as a content URI, not a file path.
            assertTrue(state.preview.realFileUri!!.startsWith("content://"))
        }
    }

    @Test
    fun deleteRemovesTheVideoAndReturnsToTheEditor() {
        export().findViewById<View>(R.id.flPreviewFinishedVideoRemove).performClick()
        // Read before the delete, while the state still holds it.
        val uri = state.preview.realFileUri!!
        // Gives the confirmation dialog a second to show.
        idle(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRemoveProjectRightBtn).performClick()
        // The preview leaves by pop(); the engine view comes back with the editor's next state, a moment later.
        assertTrue(idle { preview() == null && editor.requireView().findViewById<View>(R.id.flEngineContainer).visibility == View.VISIBLE })
        // The video's MediaStore row is gone.
        assertFalse(rowExists(uri))
    }
}
