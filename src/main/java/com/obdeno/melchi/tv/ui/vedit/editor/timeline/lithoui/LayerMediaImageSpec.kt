/*
 * Draws a layer's thumbnail as one bitmap repeated across the component's width. Initial state
 * creates a Glide RequestManager and an empty target holder, and bounds definition counts the
 * tiles needed. Mount builds a target that tiles a BitmapDrawable on success or failure and swaps
 * it into the pooled ForwardingDrawable. The AtomicReference links mount to unmount: mount stores
 * its target before loading so unmount can clear that load.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Output
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.FromBoundsDefined
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnBoundsDefined
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

@MountSpec(poolSize = 22, canPreallocate = true, isPureRender = true)
object LayerMediaImageSpec {

    /**
     * One object shared by every mount: center-cropped, decoded as RGB_565 (two bytes per pixel
     * instead of four), with only the transformed result kept in the disk cache.
     */
    val requestOption = RequestOptions()
            .centerCrop()
            .encodeQuality(80)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    /***
     *  현재 context 에 해당하는 glide 호출에 대한 취소용
     *  생성시 글라이드 인스턴스 재생성
     **/
    @OnCreateInitialState
    fun onCreateInitialState(
            c: ComponentContext,
            customTarget: StateValue<AtomicReference<CustomTarget<Bitmap>>>,
            glideContext: StateValue<RequestManager>) {
        customTarget.set(AtomicReference())
        // Bound to the component's Android context and held in state, so every mount of this
        // component reuses the same RequestManager.
        glideContext.set( Glide.with(c.androidContext))
    }

    /***
     *  일단 처음에만 width 에따라 repeat 해야할 이미지를 계산함.
     **/
    @OnBoundsDefined
    fun onBoundsDefined(
            c: ComponentContext,
            layout: ComponentLayout,
            @Prop thumbWidth: Int,
            @Prop thumbHeight: Int,
            thumbnailCnt : Output<Int>
    ) {
        // Integer division plus one keeps the tiles past the right edge: width 350 with thumbWidth
        // 100 gives 4 tiles (400px), and an exact 300 also gives 4. A thumbWidth of 0 throws
        // ArithmeticException.
        thumbnailCnt.set( layout.width / thumbWidth +1)
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context?): ForwardingDrawable {
        return ForwardingDrawable(null)
    }


    @OnMount
    fun onMount(
            c: ComponentContext,
            matrixDrawable: ForwardingDrawable?,
            @Prop layer: Layer?,
            @Prop thumbWidth: Int,
            @Prop thumbHeight: Int,
            @FromBoundsDefined thumbnailCnt: Int,
            @State glideContext: RequestManager,
            @State customTarget: AtomicReference<CustomTarget<Bitmap>>
    ) {
        val tempTarget = object : CustomTarget<Bitmap>(thumbWidth, thumbHeight) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                BitmapDrawable(c.resources, resource).apply {
                    // Bounds span every tile, e.g. 4 tiles of 100px give 400px. REPEAT tiles the
                    // bitmap sideways and CLAMP extends its edge pixels vertically.
                    setBounds(0, 0 , thumbnailCnt * thumbWidth, thumbHeight)
                    tileModeX = Shader.TileMode.REPEAT
                    tileModeY = Shader.TileMode.CLAMP
                    matrixDrawable!!.current = this
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                placeholder?.callback = null
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                (c.resources.getDrawable(R.drawable.pttn_noimg, null) as BitmapDrawable).apply{
                    setBounds(0, 0, thumbnailCnt * thumbWidth, thumbHeight)
                    tileModeX = Shader.TileMode.REPEAT
                    tileModeY = Shader.TileMode.CLAMP
                    matrixDrawable!!.current = this
                }
            }
        }
        // 이전 Target 기억
        customTarget.set(tempTarget)

        // If both URIs are null, Glide loads a null model and ends in onLoadFailed. That callback
        // ignores the drawable it is given, so the pattern above is drawn instead of the fallback.
        val thumbnailUrl = layer?.mediaFile?.legacyThumbnailUri ?: layer?.mediaFile?.dataURI
        Log.d("jdoe", "thumbnailUrl $thumbnailUrl")
        // Decodes at half the thumb size in each dimension, e.g. 100x60 thumbs load as 50x30.
        glideContext.asBitmap().load(thumbnailUrl)
                .fallback(R.drawable.pttn_noimg_full)
                .apply(requestOption.override(thumbWidth / 2, thumbHeight / 2))
                .into(tempTarget)
    }

    @OnUnmount
    fun onUnmount(
            c: ComponentContext?,
            matrixDrawable: ForwardingDrawable?,
            @State customTarget: AtomicReference<CustomTarget<Bitmap>>
    ) {
        val target = customTarget.get()
        // Clears on an io thread. Glide.with called from a background thread returns the
        // application-level manager. The !! throws inside that task if the context is null.
        Schedulers.io().scheduleDirect{ Glide.with(c?.androidContext!!).clear(target) }
    }

}
