/*
 * Loads Lottie animations from URLs off the main thread, then drives their frames from a shared
 * clock instead of Lottie's own playback. customPlay disposes whatever pipeline the view's tag
 * holds and pushes a LottieEmit into the shared publisher. Once observingLottie is subscribed, it
 * turns each emit into a per-view pipeline and stores that pipeline's Disposable back in the same
 * tag. Each pipeline fetches the composition, decodes its base64 image assets into bitmaps,
 * installs it on the main thread, then sets a frame every 64 ms while the lifecycle allows.
 * Disposing the tag recycles the bitmaps and stops the view, so the view tag is the state every
 * step shares.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.obdeno.melchi.tv.utils.static_util.RLogD
import hu.akarnokd.rxjava2.operators.FlowableTransformers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * A PublishProcessor delivers only to current subscribers, so emits pushed before observingLottie
 * is subscribed are lost.
 */
val publisher = PublishProcessor.create<LottieEmit>()

/**
 * Either branch only registers a listener that removes itself at the next attach or detach change;
 * the listener has no other effect.
 */
fun RecyclerView.initilizeLottie() {
    if (!ViewCompat.isAttachedToWindow(this)) {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                this@initilizeLottie.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        })

    }

    if (ViewCompat.isAttachedToWindow(this)) {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                this@initilizeLottie.removeOnAttachStateChangeListener(this)
            }

            override fun onViewAttachedToWindow(view: View) {
            }
        })
    }
}

var decodeTime = 0L
var bitmapTime = 0L

fun observingLottie(): Flowable<LottieEmit> = publisher

    .doOnNext {
        // Blanks the view and cancels any pipeline still running for it before the next doOnNext
        // builds a new one.
        it.lottieAnimationView.setImageDrawable(null)
        val m = it.lottieAnimationView.tag
        if (m is Disposable) {
            m.dispose()
        }
    }
    .doOnNext { emit ->
        val m = emit.lottieAnimationView.tag
        if (m is Disposable) {
            m.dispose()
        }
        // The subscription's Disposable is kept in the view tag, which is how customPlay,
        // stopLoading and the next emit for this view find and cancel it.
        emit.lottieAnimationView.tag = Observable.fromCallable { emit }
            .unsubscribeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .doOnDispose {
                // Recycles every decoded asset bitmap before dropping the reference, so a disposed
                // view cannot draw a recycled bitmap later.
                emit.lottieComposition?.images?.let {
                    for ((_, v) in it) {
                        // v.fileName = null: LottieImageAsset of the served lottie 3.7.0 has no fileName setter
                        v.bitmap?.let {
                            it.recycle()
                        }
                        v.bitmap = null
                    }
                }
                val lottie = emit.lottieAnimationView
                lottie.pauseAnimation()
                lottie.cancelAnimation()
                lottie.drawable?.apply {
                    if (this is com.airbnb.lottie.LottieDrawable) {

                        cancelAnimation()
                    }
                    this.callback = null
                }
                emit.lottieComposition = null
                emit.lottieAnimationView.tag = null
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .parallel(11)
            .flatMap {

                val lottie = it.lottieAnimationView
                // fromUrlSync blocks the computation thread; result.value is null when loading
                // fails, and the later steps then skip the composition.
                val result = LottieCompositionFactory.fromUrlSync(
                    lottie.context,
                    it.url,
                    it.url
                )
                Flowable.just(it.copy(lottieComposition = result.value))
            }
            .map { emit ->

                // Image assets are embedded as base64 data URIs; decode them into bitmaps
                emit.lottieComposition?.images?.let {
                    for ((_, v) in it) {

                        val layer = emit.lottieComposition!!.layers.first()

                        val imageBytes = try {
                            // Keeps the text after the first comma of a data URI. With no comma,
                            // indexOf gives -1, so the whole string is decoded. A null fileName or
                            // bad base64 throws, is caught, and leaves that asset without a
                            // bitmap.
                            Base64.decode(v.fileName!!.substring(v.fileName!!.indexOf(',') + 1).intern(), 0)
                        } catch (t: Throwable) {
                            null
                        }
                        if (imageBytes != null) {
                            val option = android.graphics.BitmapFactory.Options()

                            // 160 is the baseline density, and inSampleSize 1 decodes at full size
                            // with no downsampling.
                            option.inDensity = 160;
                            option.inSampleSize = 1
                            val t = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, option)

                            v.bitmap = t
                        }
                    }
                }
                emit.lottieComposition
                emit.copy(lottieComposition = (emit.lottieComposition))
            }
            .sequential()
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
            .map { emit ->
                emit.lottieComposition?.let { composition ->
                    emit.lottieAnimationView.setCacheComposition(true)
                    emit.lottieAnimationView.setComposition(composition)

                    // The parent must be a View at this point, since the cast is unchecked. A
                    // Boolean tag on it turns on the color filter below.
                    val mm = emit.lottieAnimationView.parent as View
                    if (mm.tag is Boolean) {

                        // Desaturate the animation while the parent's Boolean tag is false
                        emit.lottieAnimationView.addValueCallback(KeyPath("**"),
                            LottieProperty.COLOR_FILTER, object : SimpleLottieValueCallback<ColorFilter?> {
                            // Lottie calls this while drawing, so the parent's tag is read each
                            // time. Flipping it to false shows the animation in grayscale
                            // (saturation 0); true applies the identity matrix (saturation 1).
                            override fun getValue(frameInfo: LottieFrameInfo<ColorFilter?>?): ColorFilter? {

                                val filter = if (mm.tag as Boolean) {
                                    val matrix = ColorMatrix()
                                    matrix.setSaturation(1f)
                                    ColorMatrixColorFilter(matrix)
                                } else {
                                    val matrix = ColorMatrix()
                                    matrix.setSaturation(0f)
                                    ColorMatrixColorFilter(matrix)
                                }

                                return filter
                            }
                        })

                    }
                }
                emit
            }
            .compose {
                // Pairs the loaded emit with a tick count that starts at 0 and rises every 64 ms.
                // onBackpressureLatest drops stale pairs if the main thread falls behind.
                Flowables.combineLatest(
                    it,
                    Flowable.interval(64, TimeUnit.MILLISECONDS, Schedulers.computation()))
                    .onBackpressureLatest()
            }
            // Frame updates pass only while the lifecycle is neither CREATED nor STARTED
            .compose(FlowableTransformers.valve<Pair<LottieEmit, Long>>(Flowable.interval(64, TimeUnit.MILLISECONDS, Schedulers.computation()).map {

                // Returns true for RESUMED, INITIALIZED or DESTROYED, and also when there is no
                // lifecycle owner, because null differs from both CREATED and STARTED. The final
                // true passed to valve opens it from the start.
                fun any(): Boolean {
                    if (emit.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.CREATED) {
                        if (emit.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.STARTED) {
                            return true
                        }
                        return false
                    }
                    return false
                }

                any()
            }, true))
            .takeUntil {
                (emit.lifecycleOwner?.lifecycle?.currentState ?: Lifecycle.State.DESTROYED) == Lifecycle.State.DESTROYED
            }
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
            .map { listNextFrameToMax ->

                val lot = listNextFrameToMax.first.lottieAnimationView

                // Advances two frames per 64 ms tick and wraps at the composition's length. For
                // example, tick 70 with 120 frames gives 140 % 120 = frame 20. A composition whose
                // durationFrames rounds to 0 makes the modulo throw, which ends in the error
                // handler.
                val nn = listNextFrameToMax.second.toInt() * 2
                lot.setFrame(nn % (listNextFrameToMax.first.lottieComposition?.durationFrames?.toInt() ?: 120))
            }
            .subscribe({ _ ->

            }, {
                // Any error ends this view's pipeline and is only logged.
                RLogD("lottie error: $it")
            })
    }


/**
 * Disposing first runs the old pipeline's cleanup before the new URL is queued.
 */
fun LottieAnimationView.customPlay(url: String, lifecycleOwner: LifecycleOwner? = null) {
    stopLoading()
    publisher.onNext(LottieEmit(url = url, lifecycleOwner = lifecycleOwner, lottieAnimationView = this))
}

/**
 * The tag.let result is Unit; the call exists only for its side effect on the tag.
 */
fun LottieAnimationView.stopLoading() = tag.let { tag ->
    if (tag is Disposable) {
        tag.dispose()
    }
}


/**
 * Calculate an inSampleSize for use in a [BitmapFactory.Options] object when decoding bitmaps using
 * the decode* methods from [BitmapFactory]. This implementation calculates the closest inSampleSize that will
 * result in the final decoded bitmap having a width and height equal to or larger than the requested
 * width and height.
 *
 * @param width     The original width of the target image.
 * @param height    The original height of the target image.
 * @param reqWidth  The requested width of the resulting bitmap.
 * @param reqHeight The requested height of the resulting bitmap.
 * @return The value to be used for inSampleSize when decoding the image to a bitmap.
 */
fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
    // Images under 200 pixels on either side are never subsampled, and neither is any request with
    // reqWidth of 15 or less.
    if (width < 200 || height < 200) {
        return 1
    } else {
        var inSampleSize = 1


        if (reqWidth > 15 && (height > reqHeight || width > reqWidth)) {

            val halfHeight = max(height /2,1)
            val halfWidth = max(width /2,1)
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        // Returns one less than the doubled value. For 1000x800 asked at 200x200, the halves are
        // 500 and 400, the loop goes 1, 2, 4 and stops at 125 < 200, and the result is 3, which
        // BitmapFactory rounds down to 2. A loop ending at 2 gives 1.
        return max(inSampleSize - 1,1)
    }
}
