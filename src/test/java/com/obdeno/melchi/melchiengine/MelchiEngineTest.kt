/*
 * Drives a MelchiEngine under Robolectric with a small template and a red PNG written into the
 * cache directory. Each reply's bytes become a MelodyResponseMessage queued for the test thread.
 * Each test sends messages built by TemplateEngineUtils, then takes replies one by one and checks
 * ids, images, the encoded MP4 and error types.
 */
package com.obdeno.melchi.melchiengine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.obdeno.melchi.melchiengine.schema.ErrorType
import com.obdeno.melchi.melchiengine.schema.ImageDataType
import com.obdeno.melchi.melchiengine.schema.melody.MelodyResponseMessage
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.template.Element
import com.obdeno.melchi.tv.model.data.template.ElementCategory
import com.obdeno.melchi.tv.model.data.template.Scene
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.WebFile
import com.obdeno.melchi.tv.model.repository.ThumbnailFileWriter
import com.obdeno.melchi.tv.utils.engine.TemplateEngineUtils
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The engine as the template screens drive it: one reply per message, in order. */
@RunWith(RobolectricTestRunner::class)
class MelchiEngineTest {
    /**
     * Property initializers run in declaration order, so appContext is set before the engine below
     * is created and initialized.
     */
    private val context = RuntimeEnvironment.getApplication().also { MelchiApplication.appContext = it }
    private val dir = File(context.cacheDir, "tpl").apply { mkdirs() }
    private val replies = LinkedBlockingQueue<MelodyResponseMessage>()
    /**
     * The listener is set before initialize and setup, so it is in place for every message the
     * tests send.
     */
    private val engine = MelchiEngine().apply {
        setResponseListener { replies.add(MelodyResponseMessage.getRootAsMelodyResponseMessage(ByteBuffer.wrap(it))) }
        initialize(context, true, File(dir, "engine.log").path)
        setup()
    }

    // A 64x48 template, 5 frames: a blue solid under the user's photo (32x24, centred).
    private val templateFile = File(dir, "data.json").apply {
        // "fr" 10 and "op" 5 match the frameRate 10.0 and outPoint 5.0 given to template() below.
        writeText("""{"w":64,"h":48,"fr":10,"ip":0,"op":5,
            "assets":[{"id":"image_0","w":32,"h":24,"u":"images/","p":"img_0.png"}],
            "layers":[{"ty":2,"nm":"photo","refId":"image_0","ip":0,"op":5,"ks":{"p":{"k":[32,24]},"a":{"k":[16,12]}}},
                      {"ty":1,"nm":"bg","sc":"#0000ff","sw":64,"sh":48,"ip":0,"op":5,"ks":{}}]}""")
    }
    private val photo = File(dir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * JUnit makes a new instance per test, so every test gets its own engine, and cleanup ends it.
     */
    @After
    fun tearDown() = engine.cleanup()

    /**
     * Scenes sit at frames 0 and 3 with indexes 0 and 1. Each holds one image Element named
     * "photo" whose inputData is photoUri.
     */
    private fun template(photoUri: String) = Template("t", "c", 0, 0, 0, 0, 0, 0, false, false, 0L, "", 0L, "", "T", 64, 48,
        dataFile = WebFile(localDataUri = templateFile.path), dependOnFonts = emptyList(), frameRate = 10.0, outPoint = 5.0, resultType = 2,
        scenes = listOf(0, 3).mapIndexed { i, frame -> Scene(listOf(Element("photo", elementCategory = ElementCategory.image, inputData = photoUri)), frame, i) })

    /**
     * encodeTo also switches encoding on, since the second CaptureParameters value is encodeTo !=
     * null. id becomes the application message id the reply carries back.
     */
    private fun send(id: String?, frame: Int, capture: Boolean, encodeTo: String? = null, end: Boolean = false, photoUri: String = photo.path) =
        engine.sendMessage(TemplateEngineUtils(4096).buildMessage(template(photoUri), frame.toDouble(),
            TemplateEngineUtils.CaptureParameters(capture, encodeTo != null, encodeTo, end, 0.5f), id))

    /**
     * If poll gets nothing within 30 seconds it returns null, which fails the test with a
     * NullPointerException here.
     */
    private fun reply() = replies.poll(30, TimeUnit.SECONDS)!!

    @Test
    fun sceneThumbnailsComeBackInOrderAsJpegsOfTheScene() {
        // Both messages go out before any reply is read, so the loop checks that replies keep send
        // order.
        send("ThumbnailScene_0", 0, true)
        send("ThumbnailScene_1", 3, true)
        for (scene in 0..1) {
            val r = reply()
            assertEquals("ThumbnailScene_$scene", r.engineResponse!!.applicationMessageId)
            assertEquals(ImageDataType.JPEG, r.image!!.type)
            val file = File(URI(ThumbnailFileWriter("t", scene, r.image!!.dataAsByteBuffer).apply(0)))
            val jpeg = BitmapFactory.decodeFile(file.path)
            // 32x24 is the photo element's asset size, not the 8x8 photo or the 64x48 template.
            assertEquals(listOf(32, 24), listOf(jpeg.width, jpeg.height))
        }
    }

    @Test
    fun templateEncodedFrameByFrameIsAPlayableMp4OfItsFrames() {
        val mp4 = File(dir, "out.mp4")
        // Frames 0 to 4 go to one MP4 path, with end set only on frame 4.
        for (frame in 0 until 5) send(null, frame, false, mp4.path, frame == 4)
        repeat(5) { assertEquals(0, reply().engineResponse!!.errorType) }
        val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(mp4))
        // nativeFrame gives null after the last frame, which ends the sequence.
        val frames = generateSequence { grab.nativeFrame }.toList()
        assertEquals(5, frames.size)
        assertEquals(listOf(64, 48), listOf(frames[0].width, frames[0].height))
    }

    @Test
    fun imageTemplateEncodeAnswersWithItsFullSizePicture() {
        // Asks for resultType 1 with encoding on and no output path; the reply's image dimensions
        // must equal the template's 64x48.
        engine.sendMessage(TemplateEngineUtils(4096).buildMessage(template(photo.path).copy(resultType = 1), 0.0,
            TemplateEngineUtils.CaptureParameters(false, true, null, true), null))
        val size = reply().image!!.dimensions!!
        assertEquals(listOf(64, 48), listOf(size.width, size.height))
    }

    @Test
    fun missingUserMediaComesBackAsCompositionError() {
        // gone.png is never written, so the photo element's input is missing.
        send("bad", 0, true, photoUri = File(dir, "gone.png").path)
        val r = reply()
        assertEquals(ErrorType.CorruptedComposition, r.engineResponse!!.errorType)
        assertEquals(ErrorType.NotFound, r.userComps(0)!!.errorType)
        assertEquals(0, r.image?.dataLength ?: 0)
    }
}
