/*
 * Binds one Epoxy template card that shows either a video preview played through exoManager on a
 * surface or an image thumbnail loaded by Glide, along with text counts, a bookmark state and
 * click handlers. setVideo and setImage switch which of textureVideo and imgThumbnail is visible,
 * and they share videoUri. onVisibilityChanged reads videoUri to start, pause or stop playback as
 * the card scrolls. All player calls are posted through looperScheduler, and the player is built
 * on asyncHandler's looper. clear detaches the surface callbacks.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.Player
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.asyncHandler
import com.obdeno.melchi.tv.databinding.TemplateDetailFragmentItemBinding
import com.obdeno.melchi.tv.looperScheduler
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.realDisplaySize
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.media.DefaultExoManager
import com.obdeno.melchi.tv.utils.static_util.DLogD

class TemplateDetailItem @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated lazily into this view on first access; every setter reaches its child views through
     * it.
     */
    private val b by lazy {
        TemplateDetailFragmentItemBinding.inflate(context.layoutInflater, this)
    }

    /**
     * setVideo sets this and setImage clears it; onVisibilityChanged does nothing while it is null
     * or empty.
     */
    private var videoUri: String? = null

    /**
     * Holds the callback last added by setVideo, so that the next setVideo or clear can remove it
     * before another one is registered.
     */
    private var videoSurfaceCallback: SurfaceHolder.Callback? = null

    /**
     * Attaches a newly created surface to the player on the scheduler thread, without fixing the
     * surface size.
     */
    private val surfaceCallback by lazy {
        object :SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                looperScheduler.scheduleDirect {
                    exoManager.exoplayer.setVideoSurfaceHolder(holder)
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }

        }
    }

    /**
     * Built on first access; in this file every access is inside a task posted through
     * looperScheduler.
     */
    val exoManager by lazy {
        DefaultExoManager(
            context = context,
            repeated = 1,
            looper = asyncHandler.looper,
            videoScalingMode = 2,
        )
    }
    /**
     * DoNotHash means a change to this value alone does not make Epoxy rebind; the body is empty.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    fun setSubId(id: String?) {

    }

    /**
     * A null or paused preview stops playback. Otherwise the method shows the video view, sizes
     * the surface to the media shape, swaps the surface callback and starts playback if the player
     * is idle.
     */
    fun setVideo(videoPreview: VideoPreview?) {
        videoUri = videoPreview?.videoUri
        if (videoPreview != null && !videoPreview.isPause){
            b.textureVideo.isVisible = true
            b.imgThumbnail.isVisible = false

            var width: Int
            var height: Int
            videoPreview.run {
                // Portrait media fills the screen width, and its height is the screen height minus
                // 63dp, so for example 1080x1920 media gets the full width and a reduced height
                // whatever its ratio.
                if (this.height > this.width) {
                    // 세로모드
                    width = (context as Activity).realDisplaySize.width
                    height = (context as Activity).realDisplaySize.height - context.convertDpToPx(63)
                } else {
                    width = (context as Activity).realDisplaySize.width
                    // Height keeps the media aspect ratio at full screen width, multiplied before
                    // dividing. For example, 1920x1080 media on a 1080-wide screen gives 1080 *
                    // 1080 / 1920 = 607. A width of 0 takes the screen height minus 63dp instead.
                    height = if (this.width == 0) (context as Activity).realDisplaySize.height - context.convertDpToPx(63)
                    else (context as Activity).realDisplaySize.width * this.height / this.width
                }
            }

            // The previous callback is removed first, so only one sizing callback stays registered
            // on the holder.
            videoSurfaceCallback?.let { b.textureVideo.holder.removeCallback(it) }
            videoSurfaceCallback = (
                object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        // width and height are the values captured by this setVideo call; they
                        // apply when the surface is created.
                        holder.setFixedSize(width, height)
                        looperScheduler.scheduleDirect {
                            exoManager.exoplayer.setVideoSurfaceHolder(holder)
                        }
                    }

                    override fun surfaceChanged(
                        holder: SurfaceHolder,
                        format: Int,
                        width: Int,
                        height: Int
                    ) {
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                    }

                }
            ).also { b.textureVideo.holder.addCallback(it) }
            // Playback starts only when the player is neither loading nor playing, so rebinding
            // the same card does not restart a running video. A preview that is not paused must
            // carry a videoUri, because the !! throws otherwise.
            looperScheduler.scheduleDirect {
                // 자동으로 영상 시작(그러려면 isPause에 false로 넣어주어야 한다.)
                if (exoManager.exoplayer.isLoading || exoManager.exoplayer.isPlaying) {

                } else {
                    exoManager.changePlay(Uri.parse(videoPreview.videoUri!!))
                }
            }
        } else {
            // playWhenReady is cleared before stop, so the player will not resume on its own
            // afterwards.
            looperScheduler.scheduleDirect {
                DLogD("exoManager.exoplayer.stop()")
                exoManager.exoplayer.playWhenReady = false
                exoManager.exoplayer.stop()
            }
        }
    }

    /**
     * Thresholds are on percentVisibleHeight: 3 or less stops the player, above 50 prepares it if
     * it is not buffering or ready and then plays, and below 50 pauses. For example, 2 stops and
     * pauses, 40 only pauses, 80 plays, and exactly 50 leaves playWhenReady as it was.
     */
    @CallbackProp
    fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
        looperScheduler.scheduleDirect {
            if (videoUri.isNullOrEmpty()) {

            } else {
                if (percentVisibleHeight > 3) {
                    // 3이상 일 때 valied
                    if (exoManager.exoplayer.playbackState == Player.STATE_BUFFERING) {

                    } else {
                        exoManager.exoplayer.playbackState
                    }
                } else {
                    exoManager.exoplayer.stop()
                }
                if (percentVisibleHeight > 50) {
                    // 플레이& 영상시작
                    if (exoManager.exoplayer.playbackState == Player.STATE_BUFFERING || exoManager.exoplayer.playbackState == Player.STATE_READY) {

                    } else {
                        exoManager.prepare(Uri.parse(videoUri!!), true)
                    }
                    exoManager.exoplayer.playWhenReady = true
                } else if (percentVisibleHeight < 50) {
                    // 일시정지
                    exoManager.exoplayer.playWhenReady = false
                }
            }
        }
    }

    /**
     * A null text leaves the view unchanged; the same holds for the other count setters that use
     * let.
     */
    @TextProp
    fun setTemplateName(text: CharSequence?) = text?.let {
        b.txtTemplateName.asyncText(it)
    }

    /**
     * Unlike the other text setters, a null duration clears the text to empty.
     */
    @TextProp
    fun setDuration(text: CharSequence?) {
        if (text != null){
            b.txtDuration.asyncText(text)
        } else {
            b.txtDuration.asyncText("")
        }
    }

    @TextProp
    fun setBookmarkCount(text: CharSequence?) = text?.let {
        b.txtBookmarkCount.asyncText(it)
    }

    /**
     * A null resource leaves the current icon in place.
     */
    @DrawableRes
    @ModelProp
    fun setMediaIconRes(@DrawableRes res: Int?) = res?.run {
        b.imgMediaCount.setImageResource(this)
    }

    @TextProp
    fun setMediaCount(text: CharSequence?) = text?.let {
        b.txtMediaCount.asyncText(it)
    }

    @TextProp
    fun setShareCount(text: CharSequence?) = text?.let {
        b.txtShareCount.asyncText(it)
    }

    @TextProp
    fun setTextCount(text: CharSequence?) = text?.let {
        b.txtTextCount.asyncText(it)
    }

    /**
     * Passing null removes any earlier listener from the button.
     */
    @CallbackProp
    fun setBookmarkClick(clickListener: OnClickListener?) {
        if (clickListener != null) {
            b.btnBookmark.setOnClickListener(clickListener)
        } else {
            b.btnBookmark.setOnClickListener(null)
        }
    }

    @CallbackProp
    fun setShareClick(clickListener: OnClickListener?) {
        if (clickListener != null) {
            b.btnShare.setOnClickListener(clickListener)
        } else {
            b.btnShare.setOnClickListener(null)
        }
    }

    /**
     * The listener goes on the whole card rather than on a child view.
     */
    @CallbackProp
    fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)

    }

    /**
     * Only true shows the selected drawable; null and false both show the unselected one.
     */
    @ModelProp
    fun setBookmark(isBookMarking: Boolean?) {
        b.btnBookmark.setImageResource(
            if (isBookMarking == true) R.drawable.butt_like_select
            else R.drawable.butt_like
        )
    }

    /**
     * Returns the Glide target from into(), or Unit when imagePreview is null, in which case
     * visibility and videoUri are left untouched. Clearing videoUri makes onVisibilityChanged
     * ignore this card.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    fun setImage(imagePreview: ImagePreview?): Any {
        if (imagePreview != null){
            b.textureVideo.isVisible = false
            b.imgThumbnail.isVisible = true
            videoUri = null

            var width: Int
            var height: Int
            imagePreview.run {
                if (this.height > this.width) {
                    // 세로모드
                    width = (context as Activity).realDisplaySize.width
                    height = (context as Activity).realDisplaySize.height - context.convertDpToPx(63)
                } else {
                    width = (context as Activity).realDisplaySize.width
                    // Landscape images keep their aspect ratio at full screen width: a 1200x800
                    // image on a 1080-wide screen gives 1080 * 800 / 1200 = 720.
                    height = (context as Activity).realDisplaySize.width * this.height / this.width
                }
            }

            // Glide crops the image to the computed size and caches the unmodified source data on
            // disk.
            return Glide.with(b.imgThumbnail)
                .load(imagePreview.imageUri)
                .centerCrop()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(b.imgThumbnail)
        }
        return Unit
    }

    /**
     * Removes both the fixed surfaceCallback and the one added by setVideo, and resets the field
     * so that a later setVideo has nothing stale to remove.
     */
    fun clear() {
        b.textureVideo.holder.removeCallback(surfaceCallback)
        videoSurfaceCallback?.let { b.textureVideo.holder.removeCallback(it) }
        videoSurfaceCallback = null
        looperScheduler.scheduleDirect {

        }
    }
}
