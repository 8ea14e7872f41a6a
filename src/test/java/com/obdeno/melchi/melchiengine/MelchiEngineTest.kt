package com.obdeno.melchi.melchiengine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.flatbuffers.FlatBufferBuilder
import com.obdeno.melchi.melchiengine.schema.CaptureSettings
import com.obdeno.melchi.melchiengine.schema.EncodingData
import com.obdeno.melchi.melchiengine.schema.EngineSettings
import com.obdeno.melchi.melchiengine.schema.ErrorType
import com.obdeno.melchi.melchiengine.schema.Fraction
import com.obdeno.melchi.melchiengine.schema.ImageDataType
import com.obdeno.melchi.melchiengine.schema.SizeI
import com.obdeno.melchi.melchiengine.schema.melody.MelodyMessage
import com.obdeno.melchi.melchiengine.schema.melody.MelodyResponseMessage
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserAssetData
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserComposition
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The engine as the template screens drive it: one reply per message, in order. */
@RunWith(RobolectricTestRunner::class)
class MelchiEngineTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dir = File(context.cacheDir, "tpl").apply { mkdirs() }
    private val replies = LinkedBlockingQueue<MelodyResponseMessage>()
    private val engine = MelchiEngine().apply {
        setResponseListener { replies.add(MelodyResponseMessage.getRootAsMelodyResponseMessage(ByteBuffer.wrap(it))) }
        initialize(context, true, File(dir, "engine.log").path)
        setup()
    }

    // A 64x48 template, 5 frames: a blue solid under the user's photo (32x24, centred).
    private val template = File(dir, "data.json").apply {
        writeText("""{"w":64,"h":48,"fr":10,"ip":0,"op":5,
            "assets":[{"id":"image_0","w":32,"h":24,"u":"images/","p":"img_0.png"}],
            "layers":[{"ty":2,"nm":"photo","refId":"image_0","ip":0,"op":5,"ks":{"p":{"k":[32,24]},"a":{"k":[16,12]}}},
                      {"ty":1,"nm":"bg","sc":"#0000ff","sw":64,"sh":48,"ip":0,"op":5,"ks":{}}]}""")
    }
    private val photo = File(dir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After
    fun tearDown() = engine.cleanup()

    private fun send(id: String, frame: Int, capture: Boolean, encodeTo: String? = null, end: Boolean = false, photoUri: String = photo.path) {
        val b = FlatBufferBuilder(256)
        val uri = b.createString(photoUri)
        val name = b.createString("photo")
        MelodyUserAssetData.startMelodyUserAssetData(b)
        MelodyUserAssetData.addUri(b, uri)
        val comp = MelodyUserComposition.createMelodyUserComposition(b, name, 1u, MelodyUserAssetData.endMelodyUserAssetData(b), 0)
        val comps = MelodyMessage.createUserCompsVector(b, intArrayOf(comp))
        val encoding = encodeTo?.let {
            val file = b.createString(it)
            EncodingData.startEncodingData(b)
            EncodingData.addFileUri(b, file)
            EncodingData.addImageSize(b, SizeI.createSizeI(b, 64, 48))
            EncodingData.addFrameRate(b, Fraction.createFraction(b, 100000, 10000))
            EncodingData.addEndOfStream(b, end)
            EncodingData.endEncodingData(b)
        } ?: 0
        val captureSettings = if (capture) {
            CaptureSettings.startCaptureSettings(b)
            CaptureSettings.addImageSize(b, SizeI.createSizeI(b, 32, 24))
            CaptureSettings.endCaptureSettings(b)
        } else 0
        val appId = b.createString(id)
        EngineSettings.startEngineSettings(b)
        EngineSettings.addApplicationMessageId(b, appId)
        EngineSettings.addEncoding(b, encoding)
        EngineSettings.addCapture(b, captureSettings)
        val settings = EngineSettings.endEngineSettings(b)
        b.finish(MelodyMessage.createMelodyMessage(b, settings, b.createString(template.path), frame.toDouble(),
            0, 0, 0, comps, 0L, true, 0, false, false, false))
        engine.sendMessage(b.dataBuffer())
    }

    private fun reply() = replies.poll(30, TimeUnit.SECONDS)!!

    @Test
    fun sceneThumbnailsComeBackInOrderAsJpegsOfTheScene() {
        send("ThumbnailScene_0", 0, true)
        send("ThumbnailScene_1", 3, true)
        for (scene in 0..1) {
            val r = reply()
            assertEquals("ThumbnailScene_$scene", r.engineResponse!!.applicationMessageId)
            assertEquals(ImageDataType.JPEG, r.image!!.type)
            val bytes = ByteArray(r.image!!.dataLength) { r.image!!.data(it).toByte() }
            val jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            assertEquals(listOf(32, 24), listOf(jpeg.width, jpeg.height))
        }
    }

    @Test
    fun templateEncodedFrameByFrameIsAPlayableMp4OfItsFrames() {
        val mp4 = File(dir, "out.mp4")
        for (frame in 0 until 5) send("f", frame, false, mp4.path, frame == 4)
        repeat(5) { assertEquals(0, reply().engineResponse!!.errorType) }
        val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(mp4))
        val frames = generateSequence { grab.nativeFrame }.toList()
        assertEquals(5, frames.size)
        assertEquals(listOf(64, 48), listOf(frames[0].width, frames[0].height))
    }

    @Test
    fun missingUserMediaComesBackAsCompositionError() {
        send("bad", 0, true, photoUri = File(dir, "gone.png").path)
        val r = reply()
        assertEquals(ErrorType.CorruptedComposition, r.engineResponse!!.errorType)
        assertEquals(ErrorType.NotFound, r.userComps(0)!!.errorType)
        assertEquals(0, r.image?.dataLength ?: 0)
    }
}
