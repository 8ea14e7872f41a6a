/*
 * Litho mount spec that shows a single video frame, loaded by Glide, inside a 32dp-square
 * ForwardingDrawable. onCreateMountContent makes an empty ForwardingDrawable. onBind starts the
 * Glide load and swaps the decoded frame into that drawable when it is ready. onUnmount cancels
 * the request and empties the drawable. The shared targets map links each mounted drawable to its
 * Glide target so onUnmount can find it, and shouldUpdate limits rebinding to changes of the
 * track's media URI or the frame time.
 */
package com.obdeno.melchi.tv.utils.litho

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Diff
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnBind
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.annotations.ShouldUpdate
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx

import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap

/**
 * isPureRender lets Litho consult shouldUpdate and skip remounting when it returns false.
 */
@MountSpec(isPureRender = true)
object GlideImageSpec {
    /**
     * Keys are held weakly, so an entry can disappear once its drawable is otherwise unreachable.
     * Entries are added in onBind and removed in onUnmount.
     */
    private val targets = WeakHashMap<ForwardingDrawable, CustomTarget<Drawable>>()

    @OnMeasure
    fun onMeasureLayout(
        c: ComponentContext?,
        layout: ComponentLayout?,
        widthSpec: Int,
        heightSpec: Int,
        size: Size?
    ) {
        Log.d("dugin", "GlideImageSpec onMeasureLayout ")
        // widthSpec and heightSpec are ignored, and the size is always 32dp square, matching the
        // Glide target size requested in onBind.
        size!!.width = c!!.androidContext!!.convertDpToPx(32f)
        size.height = c.androidContext!!.convertDpToPx(32f)

    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context?): ForwardingDrawable {
        Log.d("dugin", "GlideImageSpec onCreateMountContent ")


        // Starts with no wrapped drawable, so nothing is drawn until the load started in onBind
        // completes.
        return ForwardingDrawable(null)

    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        matrixDrawable: ForwardingDrawable?,
        @Prop(resType = ResType.NONE) uri: Uri?,
        @Prop(resType = ResType.NONE) videoStartMill: Long?,
        @Prop(resType = ResType.NONE) startPosition: Int?,
        @Prop(resType = ResType.NONE) endPosition: Int?,
        @Prop(resType = ResType.NONE) track: Layer,
        @Prop(resType = ResType.NONE) timePerPx: Double
    ) {
        Log.d("dugin", "GlideImageSpec onMount ")
        Log.d("dugin", "GlideImageSpec onBind ")
        // Groups incoming bitmaps in pairs and turns each pair into horizontally repeating
        // BitmapDrawables stacked in a LayerDrawable.
        PublishSubject.create<Bitmap>().apply {
            this.buffer(2).subscribe {
                it.map {
                    BitmapDrawable(c.resources, it).apply {
                        this.tileModeX = Shader.TileMode.REPEAT
                    }
                }.toTypedArray().also {
                    LayerDrawable(it).apply {
                        // Layer 0 is held 32dp off the bottom. Layer 1 is also held 32dp from the
                        // left and 64dp from the right. Both layers are then sized to 32dp square.
                        setLayerInset(0, 0, 0, 0, c.androidContext.convertDpToPx(32f))
                        setLayerInset(
                            1,
                            c.androidContext.convertDpToPx(32f),
                            0,
                            c.androidContext.convertDpToPx(64f),
                            c.androidContext.convertDpToPx(32f)
                        )

                        setLayerSize(
                            0,
                            c.androidContext.convertDpToPx(32f),
                            c.androidContext.convertDpToPx(32f)
                        )
                        setLayerSize(
                            1,
                            c.androidContext.convertDpToPx(32f),
                            c.androidContext.convertDpToPx(32f)
                        )
                    }
                }

            }
        }

    }

    /**
     * Every bind starts a new Glide request. The returned target is stored against this drawable
     * and replaces any earlier entry, so onUnmount clears only the latest request.
     */
    @OnBind
    fun onBind(
        c: ComponentContext,
        matrixDrawable: ForwardingDrawable?,
        @Prop(resType = ResType.NONE) uri: Uri?,
        @Prop(resType = ResType.NONE) videoStartMill: Long?,
        @Prop(resType = ResType.NONE) startPosition: Int?,
        @Prop(resType = ResType.NONE) endPosition: Int?,
        @Prop(resType = ResType.NONE) track: Layer,
        @Prop(resType = ResType.NONE) timePerPx: Double
    ) {

            // The frame is extracted from the video at videoStartMill, which must be non-null.
            // RGB_565 uses two bytes per pixel and drops alpha. With DiskCacheStrategy.ALL, both
            // the source and the transformed result are cached on disk. The transformed result is
            // written as JPEG at quality 80, as LayerMediaImageSpec writes its thumbnails.
            Glide.with(c.androidContext!!)
                .load(uri)
                .apply(RequestOptions().frame(videoStartMill!!))
                .format(DecodeFormat.PREFER_RGB_565)
                .encodeQuality(80)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(
                    object :
                        CustomTarget<Drawable>(
                            c.androidContext.convertDpToPx(32f),
                            c.androidContext.convertDpToPx(32f)
                        ) {
                        // Left empty; the drawable is emptied in onUnmount instead, after the
                        // clear call there.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }


                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {

                            // The mount content must be non-null by the time the frame arrives, or
                            // this throws.
                            matrixDrawable!!.setCurrent(resource)

                        }

                    }
                ).also { target -> matrixDrawable?.let { targets[it] = target } }


        // Check should edit TRIM layer -> check media file is cutted
        val pixel =
            endPosition!!.toFloat() * c.androidContext.convertDpToPx(
                32
            ).toFloat()
        if (track.mediaFile!!.sourceType == 1)
        {
            track.startContentUSec
        }
    }

    @ShouldUpdate
    fun shouldUpdate(
        @Prop(resType = ResType.NONE) track: Diff<Layer>,
        @Prop(resType = ResType.NONE) videoStartMill: Diff<Long>,
        @Prop(resType = ResType.NONE) startPosition: Diff<Int>,
        @Prop(resType = ResType.NONE) endPosition: Diff<Int>,
        @Prop(resType = ResType.NONE) timePerPx: Diff<Double>
    ): Boolean {

        Log.d("dugin", "GlideImageSpec shouldUpdate ")
        // Returns true only when the media file's data URI or videoStartMill differ. Changes to
        // startPosition, endPosition or timePerPx alone do not trigger an update. Both sides of
        // each Diff, and the media file and its URI, must be non-null, or this throws.
        return (track.previous!!.mediaFile!!.dataURI!! != track.next!!.mediaFile!!.dataURI!!) ||
                videoStartMill.previous!! != videoStartMill.next!!

    }


    @OnUnmount
    fun onUnmount(c: ComponentContext?, matrixDrawable: ForwardingDrawable?) {
        Log.d("dugin", "GlideImageSpec onUnmount ")
        // Cancels the recorded Glide request through the application context, then drops the shown
        // frame so reused mount content starts blank. If no target was recorded, only the drawable
        // is emptied.
        targets.remove(matrixDrawable)?.let { Glide.with(c!!.androidContext.applicationContext).clear(it) }
        matrixDrawable?.setCurrent(null)
    }
}
