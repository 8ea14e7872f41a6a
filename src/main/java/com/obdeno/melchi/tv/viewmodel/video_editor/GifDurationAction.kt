/*
 * Measures the total playback length of a GIF media file in microseconds and hands it back through
 * a shared reference. run() loads the file with Glide, parses its header and buffer with a
 * standalone decoder, adds up the frame delays, and stores the sum in the reference's element,
 * which the caller reads once run() returns. If loading fails, a toast is shown and the reference
 * is left untouched.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.request.RequestOptions
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import io.reactivex.functions.Action

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class GifDurationAction(
    private val mediaFile: MediaFile,
    private val duration: Ref.ObjectRef<Long?>,
    private val state: EditorState
) : Action {

    override fun run() {
        val imageUri = Uri.parse(mediaFile.dataURI)

        val mGlideInstance = RequestOptions()

        // get() blocks until Glide has decoded the GIF, and runCatching swallows any exception
        // from loading; the target size comes from the focused layer's media file and falls back
        // to 2 by 2 when it is absent.
        val gifDrawable = runCatching {
            Glide.with(MelchiApplication.appContext)
                .asGif()
                .load(imageUri)
                .apply(mGlideInstance
                    .override(
                        state.focusLayer?.mediaFile?.width ?: 2,
                        state.focusLayer?.mediaFile?.height ?: 2
                    )
                )
                .submit()
                .get()
        }.getOrNull() ?: return ToastUtil.pop(R.string.cannot_insert_damaged_media)

        val gdp = GifBitmapProvider(BitmapPoolAdapter())

        val gifHeaderParser = GifHeaderParser()

        val header = gifHeaderParser.setData(gifDrawable.buffer).parseHeader()
        val decoder = StandardGifDecoder(gdp, header, gifDrawable.buffer, gifDrawable.size)

        var frameDelay: Long = 0

        for (i in 0..gifDrawable.frameCount) {
            val delayMills = decoder.getNextDelay()
            // Frame delays arrive in milliseconds and are converted to microseconds, so a frame
            // delay of 100 adds 100000 to the running total.
            frameDelay += TimeUnit.MICROSECONDS.convert(delayMills.toLong(), TimeUnit.MILLISECONDS)
            decoder.advance()
        }
        // This line is reached only after a successful decode, and the caller reads the sum from
        // this reference.
        duration.element = frameDelay
    }
}
