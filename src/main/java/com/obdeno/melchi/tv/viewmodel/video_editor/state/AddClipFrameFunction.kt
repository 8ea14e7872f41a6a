/*
 * Adds up the frame delays of a GIF clip into a shared duration counter. Glide loads the GIF
 * synchronously at the focused layer's media size. A separate decoder built from its bytes then
 * steps through the frames. Files whose names don't end in ".gif" leave the counter unchanged, and
 * the Int argument is not used.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.gallery.MediaFile

import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

class AddClipFrameFunction(
	private val mediaFile: MediaFile,
	private val state: EditorState,
	private val duration: Ref.LongRef,			// addClip에서 실제 증가되는 clip duration
	private val lastAddStartMill: Ref.LongRef
) : Function<Int, Unit>
{
	override fun apply(t: Int) {

		mediaFile.fileName?.let {
			if (it.endsWith(".gif"))
			{
				// submit().get() blocks until decoding finishes, so apply must run off the main
				// thread. With no focused layer, the size falls back to 2x2.
				val gif: GifDrawable = Glide.with(MelchiApplication.appContext)
					.asGif()
					.load(Uri.parse(mediaFile.dataURI!!))
					.apply(
						RequestOptions().override(
							state.focusLayer?.mediaFile?.width ?: 2,
							state.focusLayer?.mediaFile?.height ?: 2
						)
					)
					.submit()
					.get()

				val gifDecoder = StandardGifDecoder(
					GifBitmapProvider(BitmapPoolAdapter()),
					GifHeaderParser().apply { setData(gif.buffer) }.parseHeader(),
					gif.buffer,
					gif.size
				)

				// The decoder starts before the first frame, so the first delay read is zero
				for (i in 0..gif.frameCount) {
					// Glide reports GIF delays in milliseconds, so multiplying by 1000 gives
					// microseconds. For example, a 40 ms frame adds 40000.
					duration.element += gifDecoder.nextDelay * 1000L
					gifDecoder.advance()
				}
			}
		}
	}
}
