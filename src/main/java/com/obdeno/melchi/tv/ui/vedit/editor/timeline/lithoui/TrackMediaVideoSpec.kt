/*
 * Shows one timeline thumbnail as a ForwardingDrawable that Litho mounts. onMount starts a Glide
 * load of the track's media frame into a CustomTarget. That target swaps the loaded image, or the
 * no-image pattern on failure, into the drawable. The running target is kept in targets, keyed by
 * drawable, so onUnmount can find it, clear it with Glide and blank the drawable.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import java.util.WeakHashMap

/**
 * One thumbnail tile of a clip or track: the frame of the layer's media at videoStartMill (µs), decoded by Glide at
 * half the tile size; the no-image pattern when there is none.
 */
@MountSpec(isPureRender = true)
object TrackMediaVideoSpec {

    /** Options of every thumbnail load; the template video editor starts its frame requests from them too. */
    val requestOptions = RequestOptions()
        .centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    /** Thumbnail load currently running for each mounted drawable. */
    private val targets = WeakHashMap<ForwardingDrawable, CustomTarget<Drawable>>()

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): ForwardingDrawable = ForwardingDrawable(null)

    @OnMount
    fun onMount(
        c: ComponentContext,
        drawable: ForwardingDrawable,
        @Prop track: Layer,
        @Prop videoStartMill: Long,
        @Prop thumbWidth: Int,
        @Prop thumbHeight: Int
    ) {
        // Decoding is asked for at half the tile size, both through override and through the
        // target's own size: a 120x68 tile loads as 60x34.
        targets[drawable] = Glide.with(c.androidContext).load(track.mediaFile?.dataURI)
            .apply(requestOptions)
            .frame(videoStartMill)
            .override(thumbWidth / 2, thumbHeight / 2)
            .into(object : CustomTarget<Drawable>(thumbWidth / 2, thumbHeight / 2) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Only what the drawable forwards its drawing to changes; the mounted object
                    // itself stays the same.
                    drawable.setCurrent(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    drawable.setCurrent(c.androidContext.getDrawable(R.drawable.pttn_noimg))
                }

                // Left empty, so a cleared load leaves the last image in place until onUnmount
                // sets it to null.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    @OnUnmount
    fun onUnmount(c: ComponentContext, drawable: ForwardingDrawable) {
        targets.remove(drawable)?.let { Glide.with(c.androidContext).clear(it) }
        // Blanked after the target is cleared, so a drawable Litho mounts again shows nothing
        // until its new load finishes.
        drawable.setCurrent(null)
    }
}
