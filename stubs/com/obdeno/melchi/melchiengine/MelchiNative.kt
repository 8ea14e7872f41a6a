// Stands in for the native engine (C++ behind JNI, not rebuilt): a plain renderer on one worker thread.
package com.obdeno.melchi.melchiengine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Surface
import com.google.flatbuffers.FlatBufferBuilder
import com.obdeno.melchi.melchiengine.nativeplatformlibrary.AndroidPlatformManager
import com.obdeno.melchi.melchiengine.schema.EditorResponseAssetData
import com.obdeno.melchi.melchiengine.schema.EditorResponseMessage
import com.obdeno.melchi.melchiengine.schema.EngineMode
import com.obdeno.melchi.melchiengine.schema.EngineResponseMessage
import com.obdeno.melchi.melchiengine.schema.ErrorType
import com.obdeno.melchi.melchiengine.schema.ImageData
import com.obdeno.melchi.melchiengine.schema.ImageDataType
import com.obdeno.melchi.melchiengine.schema.LogLevel
import com.obdeno.melchi.melchiengine.schema.SizeI
import com.obdeno.melchi.melchiengine.schema.melody.MelodyMessage
import com.obdeno.melchi.melchiengine.schema.melody.MelodyResponseMessage
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserAssetData
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserComposition
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserTextData
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.Codec
import org.jcodec.common.Format
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.common.model.Rational
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Messages are handled one at a time on the worker thread, each answered once in order. Templates
 * are Lottie JSON files drawn with Canvas (solid, image, text and precomp layers with their static
 * transform); user compositions replace the layer or asset of the same name. Captures are JPEGs from
 * Bitmap.compress, encodings are H.264 MP4s written with jcodec.
 */
internal class MelchiNative(private val owner: MelchiEngine) {
    /**
     * Before setup starts the single worker, sendMessage and sendJson do nothing; sendMessage
     * copies the buffer's remaining bytes, leaving the caller's position alone. A template message
     * answers through onResponse unless it asks for neither capture nor encoding, when it only
     * draws to the surface from createSwapChain; an editor message draws there and answers only in
     * encoding mode, and a task that throws is logged without an answer. Templates stay cached by
     * uri; encoders stay open per output uri until an end-of-stream frame. runJobs runs on the
     * calling thread and stops at its next frame once cleanup sets the abort flag.
     */
    private var platform: AndroidPlatformManager? = null
    private var worker: ThreadPoolExecutor? = null
    private var logFile: File? = null
    @Volatile private var running = false
    @Volatile private var jobAborted = false
    @Volatile private var surface: Surface? = null
    private val encoders = HashMap<String, SequenceEncoder>()
    private val templates = HashMap<String, JSONObject>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @Synchronized
    fun create(platform: AndroidPlatformManager, templateMode: Boolean, logFilePath: String) {
        this.platform = platform
        logFile = File(logFilePath)
        log("Engine created (template mode $templateMode)", LogLevel.Info)
    }

    @Synchronized
    fun setup() {
        if (running) return
        worker = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        running = true
    }

    fun cleanup() {
        jobAborted = true
        val w = synchronized(this) {
            if (!running) return
            running = false
            worker.also { worker = null }!!
        }
        // Messages not yet started are dropped; the one being handled ends first.
        w.queue.clear()
        post(w) {
            encoders.clear()
            templates.clear()
        }
        w.shutdown()
        platform?.nativeFromCleanup()
    }

    fun isRunning() = running

    fun createSwapChain(surface: Surface): Boolean {
        if (!surface.isValid) {
            owner.onError(MelchiEngineInitializeFailure, "EGL_BAD_PARAMETER")
            return false
        }
        this.surface = surface
        return true
    }

    fun destroySwapChain() {
        surface = null
    }

    fun sendMessage(msg: ByteBuffer) {
        val bytes = ByteArray(msg.remaining()).also { msg.duplicate().get(it) }
        worker?.let { post(it) { handleMelody(bytes) } }
    }

    fun sendJson(json: String) {
        worker?.let { post(it) { handleEditor(JSONObject(json)) } }
    }

    private fun post(executor: ExecutorService, task: () -> Unit) {
        if (executor.isShutdown) return
        executor.execute {
            try {
                task()
            } catch (e: Throwable) {
                log("Message failed: $e", LogLevel.Error)
            }
        }
    }

    private fun log(message: String, level: Int) {
        logFile?.runCatching { appendText("${LogLevel.name(level)} $message\n") }
        owner.onLog(message, level)
    }

    // ---- template (FlatBuffers) messages

    private fun handleMelody(bytes: ByteArray) {
        val msg = MelodyMessage.getRootAsMelodyMessage(ByteBuffer.wrap(bytes))
        val settings = msg.engineSettings!!
        val capture = settings.capture
        val encoding = settings.encoding
        val template = msg.melodyUri?.let { loadTemplate(it) }
        var error = if (template == null) ErrorType.NotFound else if (!template.has("layers")) ErrorType.CorruptedTemplate else 0
        val user = HashMap<String, Any>()
        val comps = (0 until msg.userCompsLength).map { i ->
            val comp = msg.userComps(i)!!
            val compError = when (comp.dataType.toInt()) {
                1 -> (comp.data(MelodyUserAssetData()) as MelodyUserAssetData).let { data ->
                    val uri = data.uri
                    val bmp = uri?.let { decodeMedia(it, data.startTimeUs) }?.let { orient(it, data.encodedOrigin) }
                    if (bmp != null) { user[comp.name ?: ""] = bmp; 0 }
                    else if (uri == null || !exists(uri)) ErrorType.NotFound else ErrorType.MediaDecoderFailed
                }
                2 -> { user[comp.name ?: ""] = (comp.data(MelodyUserTextData()) as MelodyUserTextData).uri ?: ""; 0 }
                else -> ErrorType.UnsupportedInputType
            }
            if (error == 0 && compError != 0) error = ErrorType.CorruptedComposition
            (comp.name to compError)
        }
        var jpeg: ByteArray? = null
        var width = 0
        var height = 0
        if (template != null && error == 0) {
            val frame = drawTemplate(template, msg.seekFrame, user)
            if (encoding != null) {
                val size = encoding.imageSize
                val fps = encoding.frameRate
                error = appendFrame(encoding.fileUri!!, frame, size?.width ?: frame.width, size?.height ?: frame.height,
                    Rational.R(fps?.numerator ?: 30, fps?.denominator ?: 1), encoding.endOfStream)
            }
            if (capture != null) {
                width = capture.imageSize?.width ?: frame.width
                height = capture.imageSize?.height ?: frame.height
                jpeg = ByteArrayOutputStream().also {
                    Bitmap.createScaledBitmap(frame, width, height, true)
                        .compress(Bitmap.CompressFormat.JPEG, capture.imageQuality.takeIf { q -> q > 0 } ?: 90, it)
                }.toByteArray()
            }
            if (capture == null && encoding == null) return drawToSurface(frame)
        }
        if (error != 0) log("Message ${settings.applicationMessageId} failed: ${ErrorType.name(error)}", LogLevel.Error)

        val b = FlatBufferBuilder(1024 + (jpeg?.size ?: 0))
        val compOffsets = comps.map { (name, e) ->
            MelodyUserComposition.createMelodyUserComposition(b, name?.let { b.createString(it) } ?: 0, 0u, 0, e)
        }.toIntArray()
        val compsVector = MelodyResponseMessage.createUserCompsVector(b, compOffsets)
        val image = jpeg?.let {
            val data = b.createByteVector(it)
            ImageData.startImageData(b)
            ImageData.addType(b, ImageDataType.JPEG)
            ImageData.addData(b, data)
            ImageData.addDimensions(b, SizeI.createSizeI(b, width, height))
            ImageData.endImageData(b)
        } ?: 0
        val engineResponse = EngineResponseMessage.createEngineResponseMessage(b,
            settings.applicationMessageId?.let { b.createString(it) } ?: 0, settings.engineMode, error, msg.seekFrame)
        MelodyResponseMessage.startMelodyResponseMessage(b)
        MelodyResponseMessage.addEngineResponse(b, engineResponse)
        if (template != null) {
            MelodyResponseMessage.addCompositionSize(b, SizeI.createSizeI(b, template.optInt("w"), template.optInt("h")))
            MelodyResponseMessage.addFramePerSeconds(b, template.optDouble("fr", 30.0))
            MelodyResponseMessage.addInFrame(b, template.optDouble("ip", 0.0))
            MelodyResponseMessage.addOutFrame(b, template.optDouble("op", 0.0))
        }
        MelodyResponseMessage.addUserComps(b, compsVector)
        MelodyResponseMessage.addImage(b, image)
        b.finish(MelodyResponseMessage.endMelodyResponseMessage(b))
        owner.onResponse(b.sizedByteArray())
    }

    private fun loadTemplate(uri: String): JSONObject? = templates.getOrPut(uri) {
        open(uri)?.use { JSONObject(it.reader().readText()).put("dir", File(path(uri)).parent ?: "") } ?: return null
    }

    private fun drawTemplate(t: JSONObject, frame: Double, user: Map<String, Any>): Bitmap {
        val bmp = Bitmap.createBitmap(t.optInt("w", 1920), t.optInt("h", 1080), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.BLACK)
        val assets = HashMap<String, JSONObject>()
        t.optJSONArray("assets")?.let { a -> for (i in 0 until a.length()) a.getJSONObject(i).let { assets[it.optString("id")] = it } }
        drawLayers(canvas, t.optJSONArray("layers"), frame, assets, user, t.optString("dir"))
        return bmp
    }

    /** Lottie draws its first layer on top, so the list is painted from its end. */
    private fun drawLayers(c: Canvas, layers: JSONArray?, frame: Double, assets: Map<String, JSONObject>, user: Map<String, Any>, dir: String) {
        if (layers == null) return
        for (i in layers.length() - 1 downTo 0) {
            val l = layers.getJSONObject(i)
            if (frame < l.optDouble("ip", 0.0) || frame >= l.optDouble("op", Double.MAX_VALUE)) continue
            val ks = l.optJSONObject("ks")
            val p = vec(ks, "p", 0f)
            val a = vec(ks, "a", 0f)
            val s = vec(ks, "s", 100f)
            val asset = assets[l.optString("refId")]
            val w = asset?.optInt("w") ?: l.optInt("w", l.optInt("sw"))
            val h = asset?.optInt("h") ?: l.optInt("h", l.optInt("sh"))
            c.save()
            c.translate(p[0], p[1])
            c.scale(s[0] / 100f, s[1] / 100f)
            c.translate(-a[0], -a[1])
            paint.alpha = (vec(ks, "o", 100f)[0] * 2.55f).toInt().coerceIn(0, 255)
            val mine = user[l.optString("nm")] ?: user[l.optString("refId")]
            val image = mine as? Bitmap ?: if (l.optInt("ty") == 2) asset?.let { loadAssetImage(it, dir) } else null
            when {
                image != null -> c.drawBitmap(image, null, RectF(0f, 0f, w.toFloat(), h.toFloat()), paint)
                l.optInt("ty") == 5 || mine is String -> {
                    val doc = l.optJSONObject("t")?.optJSONObject("d")?.optJSONArray("k")?.optJSONObject(0)?.optJSONObject("s")
                    val fc = doc?.optJSONArray("fc")
                    paint.color = if (fc != null) Color.rgb((fc.optDouble(0) * 255).toInt(), (fc.optDouble(1) * 255).toInt(), (fc.optDouble(2) * 255).toInt()) else Color.WHITE
                    paint.textSize = doc?.optDouble("s", 48.0)?.toFloat() ?: 48f
                    c.drawText(mine as? String ?: doc?.optString("t") ?: "", 0f, 0f, paint)
                }
                l.optInt("ty") == 1 -> {
                    paint.color = Color.parseColor(l.optString("sc", "#000000"))
                    c.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
                }
                l.optInt("ty") == 0 -> drawLayers(c, asset?.optJSONArray("layers"), frame - l.optDouble("st", 0.0), assets, user, dir)
            }
            c.restore()
        }
    }

    /** The value of a transform property; an animated one gives its first keyframe. */
    private fun vec(ks: JSONObject?, key: String, default: Float): FloatArray {
        var k = ks?.optJSONObject(key)?.opt("k")
        if (k is JSONArray && k.opt(0) is JSONObject) k = k.getJSONObject(0).optJSONArray("s")
        return when (k) {
            is Number -> floatArrayOf(k.toFloat(), k.toFloat())
            is JSONArray -> floatArrayOf(k.optDouble(0, default.toDouble()).toFloat(), k.optDouble(1, k.optDouble(0, default.toDouble())).toFloat())
            else -> floatArrayOf(default, default)
        }
    }

    private fun loadAssetImage(asset: JSONObject, dir: String): Bitmap? {
        val p = asset.optString("p")
        if (p.startsWith("data:")) return android.util.Base64.decode(p.substringAfter(","), 0).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        return BitmapFactory.decodeFile(File(File(dir, asset.optString("u")), p).path)
    }

    private fun decodeMedia(uri: String, timeUs: Long): Bitmap? =
        open(uri)?.use { BitmapFactory.decodeStream(it) } ?: runCatching {
            MediaMetadataRetriever().run {
                setDataSource(path(uri))
                getFrameAtTime(timeUs).also { release() }
            }
        }.getOrNull()

    /** Turns a user picture the way its EXIF origin (1-8) says before it is drawn in its slot. */
    private fun orient(bmp: Bitmap, origin: Int): Bitmap {
        if (origin !in 2..8) return bmp
        val m = Matrix()
        when (origin) {
            2 -> m.setScale(-1f, 1f)
            3 -> m.setRotate(180f)
            4 -> m.setScale(1f, -1f)
            5 -> { m.setRotate(90f); m.postScale(-1f, 1f) }
            6 -> m.setRotate(90f)
            7 -> { m.setRotate(270f); m.postScale(-1f, 1f) }
            else -> m.setRotate(270f)
        }
        return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, m, true)
    }

    /** content:// opens through the platform's AndroidFileSystem, as native code does; other uris are files. */
    private fun open(uri: String): InputStream? = runCatching {
        if (uri.startsWith("content:")) platform?.createResourceResolver()?.context?.get()?.contentResolver?.openInputStream(Uri.parse(uri))
        else File(path(uri)).inputStream()
    }.getOrNull()

    private fun exists(uri: String) = uri.startsWith("content:") || File(path(uri)).exists()

    private fun path(uri: String) = Uri.parse(uri).path ?: uri

    private fun appendFrame(uri: String, frame: Bitmap, width: Int, height: Int, fps: Rational, end: Boolean): Int {
        val w = width and 1.inv()
        val h = height and 1.inv()
        return try {
            val encoder = encoders.getOrPut(uri) {
                File(path(uri)).parentFile?.mkdirs()
                SequenceEncoder(NIOUtils.writableChannel(File(path(uri))), fps, Format.MOV, Codec.H264, null)
            }
            encoder.encodeNativeFrame(toPicture(Bitmap.createScaledBitmap(frame, w, h, true)))
            if (end) encoders.remove(uri)!!.finish()
            0
        } catch (e: Exception) {
            log("Encoding to $uri failed: $e", LogLevel.Error)
            encoders.remove(uri)
            ErrorType.MediaEncoderFailed
        }
    }

    private fun toPicture(bmp: Bitmap): Picture {
        val pic = Picture.create(bmp.width, bmp.height, ColorSpace.RGB)
        val px = IntArray(bmp.width * bmp.height)
        bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        val d = pic.getPlaneData(0)
        for (i in px.indices) {
            d[3 * i] = ((px[i] shr 16 and 255) - 128).toByte()
            d[3 * i + 1] = ((px[i] shr 8 and 255) - 128).toByte()
            d[3 * i + 2] = ((px[i] and 255) - 128).toByte()
        }
        return pic
    }

    private fun drawToSurface(frame: Bitmap) {
        val s = surface?.takeIf { it.isValid } ?: return
        val c = s.lockCanvas(null)
        c.drawBitmap(frame, null, RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()), null)
        s.unlockCanvasAndPost(c)
    }

    // ---- editor (JSON) messages

    private fun handleEditor(json: JSONObject) {
        log("Editor message: $json", LogLevel.Debug)
        val settings = json.optJSONObject("settings") ?: JSONObject()
        val pts = settings.optLong("pts")
        val size = settings.optJSONObject("composition_size")
        val frame = Bitmap.createBitmap(size?.optInt("width", 1920) ?: 1920, size?.optInt("height", 1080) ?: 1080, Bitmap.Config.ARGB_8888)
        val c = Canvas(frame)
        val bg = settings.optJSONArray("background_color")
        c.drawColor(if (bg == null) Color.BLACK else Color.argb((bg.optDouble(3, 1.0) * 255).toInt(),
            (bg.optDouble(0) * 255).toInt(), (bg.optDouble(1) * 255).toInt(), (bg.optDouble(2) * 255).toInt()))
        val assets = json.optJSONArray("assets") ?: JSONArray()
        val order = settings.optJSONArray("rendering_indices")?.let { r -> (0 until r.length()).map { r.getInt(it) } } ?: (0 until assets.length()).toList()
        for (i in order) {
            val a = assets.optJSONObject(i) ?: continue
            if (pts < a.optLong("start_time") || pts >= a.optLong("end_time")) continue
            val uri = a.optString("file_uri").takeIf { it.isNotEmpty() } ?: continue
            val bmp = when (a.optString("layer_type", "image")) {
                "image" -> open(uri)?.use { BitmapFactory.decodeStream(it) }
                "video" -> decodeMedia(uri, pts - a.optLong("start_time") + a.optLong("source_start_time"))
                else -> null
            } ?: continue
            val t = a.optJSONObject("transform")
            val pos = t?.optJSONArray("position")
            val scale = t?.optJSONArray("scale")
            val anchor = t?.optJSONArray("anchor_point")
            c.save()
            c.translate(pos?.optDouble(0)?.toFloat() ?: 0f, pos?.optDouble(1)?.toFloat() ?: 0f)
            c.scale((scale?.optDouble(0, 100.0) ?: 100.0).toFloat() / 100f, (scale?.optDouble(1, 100.0) ?: 100.0).toFloat() / 100f)
            c.translate(-bmp.width * (anchor?.optDouble(0, 50.0) ?: 50.0).toFloat() / 100f, -bmp.height * (anchor?.optDouble(1, 50.0) ?: 50.0).toFloat() / 100f)
            c.drawBitmap(bmp, 0f, 0f, null)
            c.restore()
        }
        drawToSurface(frame)
        if (settings.optString("engine_mode") != "encoding") return
        val encoding = settings.optJSONObject("encoding") ?: return
        val rate = encoding.optJSONObject("frame_rate")
        appendFrame(encoding.getString("file_uri"), frame, frame.width, frame.height,
            Rational.R(rate?.optInt("x", 30)?.takeIf { it > 0 } ?: 30, rate?.optInt("y", 1)?.takeIf { it > 0 } ?: 1),
            encoding.optBoolean("end_of_stream"))
        val b = FlatBufferBuilder(256)
        val entries = (0 until assets.length()).map {
            EditorResponseAssetData.createEditorResponseAssetData(b, b.createString(assets.getJSONObject(it).optString("id")), 0)
        }.toIntArray()
        val vector = EditorResponseMessage.createAssetsVector(b, entries)
        b.finish(EditorResponseMessage.createEditorResponseMessage(b, 0, EngineMode.Encoding, pts, vector))
        owner.onResponse(b.sizedByteArray())
    }

    // ---- job API

    fun runJobs(input: List<MelchiVideoJobSource>, scheme: MelchiConfig): MelchiJobResult {
        jobAborted = false
        val written = ArrayList<String>()
        for (source in input) {
            val frames = source.inputMediaFiles.map { decodeMedia(it, 0) ?: return failure(ErrorType.NotFound, "Cannot read $it", written) }
            val canvas = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)
            val c = Canvas(canvas)
            frames.forEachIndexed { i, bmp ->
                if (jobAborted) return failure(ErrorType.UnknownError, "Job was cancelled", written)
                val box = scheme.boxes[i % scheme.boxes.size]
                c.drawColor(Color.BLACK)
                c.drawBitmap(bmp, null, RectF(box.left.toFloat(), box.top.toFloat(), (box.left + box.width).toFloat(), (box.top + box.height).toFloat()), null)
                if (source.outputPath.substringAfterLast('.').lowercase() in listOf("jpg", "jpeg")) {
                    File(source.outputPath).outputStream().use { canvas.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                } else {
                    val e = appendFrame(source.outputPath, canvas, 1920, 1080, Rational.R(1, 1), i == frames.size - 1)
                    if (e != 0) return failure(e, "Cannot write ${source.outputPath}", written)
                }
            }
            written.add(source.outputPath)
        }
        return MelchiJobSuccess(MelchiJobResultData(0, written))
    }

    private fun failure(code: Int, message: String, written: List<String>): MelchiJobResult {
        encoders.clear()
        return MelchiJobFailure(MelchiJobResultData(code, written), message)
    }
}
