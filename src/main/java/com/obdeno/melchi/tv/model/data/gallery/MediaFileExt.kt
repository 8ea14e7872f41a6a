/*
 * Fills in pixel size and, for videos and GIFs, timing on MediaFile records by reading the media
 * itself, and tells whether width and height must be swapped for a rotated file. settingSize takes
 * one path per kind of file: videos go through MediaMetadataRetriever, files named .gif through
 * Glide's GIF decoder, and everything else through a bounds-only bitmap decode. Each path returns
 * a copy and leaves the receiver as it was. The GIF path and getRealSize both call
 * shouldSwapMediaSize, which opens the content again on each call, so all of these block on I/O.
 */
package com.obdeno.melchi.tv.model.data.gallery

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.request.RequestOptions
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.static_util.RLogD

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Maps each item through the single-item settingSize and keeps order and count; items that need no
 * work come back as the same instances.
 */
fun List<MediaFile>.settingSize(): List<MediaFile> {
    return this.map {
        it.settingSize()
    }
}

fun MediaFile.settingSize(): MediaFile {
    // A video that already has a positive width is returned as is. Otherwise width, height and
    // duration are read together, and if any of the three fails to parse, all three become 0.
    if (sourceType == MEDIA_TYPE_VIDEO) {
        if ((this.width ?: 0) >= 1) {
            return this
        }
        runCatching {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(MelchiApplication.appContext, dataURI?.let { Uri.parse(it) })
            val (width, height, duration) = runCatching {
                listOf(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        .toInt(),
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        .toInt(),
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        .toInt()
                )
            }.getOrElse { listOf(0, 0, 0) }
            retriever.release()
            // METADATA_KEY_DURATION is in milliseconds, so 2500 ms becomes 2,500,000, the
            // microsecond unit that MediaFile.duration uses.
            return this.copy(
                width = width,
                height = height,
                duration = duration * 1000L
            )
        }
    }

    // The GIF test comes before the width test, so a .gif is decoded again even when its size is
    // known, and repeatDuration gets the total loop time. Only the raw buffer and frame count of
    // the loaded drawable are used. If loading fails, the file comes back unchanged.
    if (fileName?.endsWith(".gif") == true && dataURI != null) {
        runCatching {
            Glide.with(MelchiApplication.appContext).asGif().load(Uri.parse(dataURI))
                .apply(RequestOptions().override(1, 1)).submit().get()
        }.getOrNull()?.let { gifDrawable ->
            val gifBitmapProvider = GifBitmapProvider(BitmapPoolAdapter())
            GifHeaderParser().apply { setData(gifDrawable.buffer) }.parseHeader().let { header ->
                StandardGifDecoder(
                    gifBitmapProvider,
                    header,
                    gifDrawable.buffer,
                    gifDrawable.size
                )
            }.let { decoder ->
                // Sum of all frame delays, converted from milliseconds to microseconds. The decoder
                // starts before the first frame (delay 0), so frameCount + 1 passes read each once.
                var frameDuration = 0L
                for (i in 0..gifDrawable.frameCount) {
                    frameDuration += TimeUnit.MICROSECONDS.convert(decoder.nextDelay.toLong(), TimeUnit.MILLISECONDS)
                    decoder.advance()
                }
                // The header's width and height are swapped when shouldSwapMediaSize reports a
                // quarter turn.
                val shouldSwap = this.shouldSwapMediaSize()
                val width = if (shouldSwap) decoder.height else decoder.width
                val height = if (shouldSwap) decoder.width else decoder.height
                return this.copy(repeatDuration = frameDuration, width = width, height = height)
            }
        }
        return this
    }

    if ((this.width ?: 0) >= 1) {
        return this
    }

    try {
        var inputStream: InputStream? = null
        dataURI?.let {
            // A dataURI without a scheme is treated as a plain file path and opened as a file Uri.
            Uri.parse(dataURI)?.let { uri ->
                inputStream = MelchiApplication.appContext.contentResolver.openInputStream(if (uri.scheme != null) uri else Uri.fromFile(File(dataURI)))
            }
        }
        // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight from the header,
        // without allocating pixels. The bitmap it returns is ignored.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        val width = options.outWidth
        val height = options.outHeight
        return this.copy(width = width, height = height)
    } catch (e: FileNotFoundException) {
        // Only a missing file is caught here; the record then comes back unchanged.
        RLogD("File not found: ${e.message}")
    }

    return this
}

/**
 * Images are checked by EXIF orientation and videos by rotation tag. A rotation of 90 gives 90 %
 * 180 = 90, so true, while 0 or 180 give false. Audio, a null dataURI and any exception all give
 * false.
 */
fun MediaFile.shouldSwapMediaSize(): Boolean {
    try {
        dataURI?.let { uriString ->
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, setRequireOriginal requests the unredacted original from the
                // media provider.
                MediaStore.setRequireOriginal(Uri.parse(uriString))
            } else {
                Uri.parse(uriString)
            }
            when (this.sourceType) {
                MEDIA_TYPE_IMAGE -> {
                    val inputStream = MelchiApplication.appContext.contentResolver.openInputStream(uri)
                    if (inputStream != null) {
                        // Reading ExifInterface from a stream needs API 24. Earlier versions read
                        // filePath instead, and without a filePath the orientation falls back to
                        // normal, so the result is false.
                        val exif: ExifInterface? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ExifInterface(inputStream)
                        } else {
                            filePath?.let {
                                ExifInterface(it)
                            }
                        }
                        inputStream.close()
                        // EXIF orientations from TRANSPOSE on are rotated by 90 or 270 degrees
                        return (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                            ?: ExifInterface.ORIENTATION_NORMAL) >= ExifInterface.ORIENTATION_TRANSPOSE
                    }
                }
                MEDIA_TYPE_VIDEO -> {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(MelchiApplication.appContext, uri)
                        val orientation = mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                        )
                        val rotation = orientation?.toIntOrNull() ?: 0
                        return rotation % 180 != 0
                    } catch (e: IllegalStateException) {
                    } finally {
                        mediaMetadataRetriever.release()
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * Returns the (width, height) pair as displayed; either value may be null, and each call opens the
 * media again to check rotation.
 */
fun MediaFile.getRealSize() = (if (shouldSwapMediaSize()) height to width else width to height)
