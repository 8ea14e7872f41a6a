/*
 * Runs one thumbnail load per image request and shows the result in the requested ImageView.
 * customPlay pushes a request into imgPublisher, and observingImgDownalod turns each request into
 * its own Rx chain on the io scheduler. That chain loads the thumbnail through the content
 * resolver, then switches to the main thread to set the image. Each chain's Disposable is kept in
 * the tag of the view's parent, where stopLoading finds it to cancel the query and clear the view.
 * Requests only start loads while something is subscribed to observingImgDownalod.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Size
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * A PublishSubject does not replay, so requests sent while nothing is subscribed are dropped.
 */
val imgPublisher = PublishSubject.create<ImgDownloadEmit>()

val observingImgDownalod = imgPublisher
    .unsubscribeOn(Schedulers.io())
    .subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .doOnNext {
    }
    .map { emit ->
        val parentView = emit.imageView.parent as View

        val singleObservable = Observable.fromCallable { emit }

        // The running load is kept in the parent's tag so stopLoading() can dispose it
        val runObservableResult = (if (emit.isEngaged) singleObservable.delay(300, TimeUnit.MILLISECONDS, Schedulers.io()) else singleObservable)
            .unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .doOnDispose {
                // Cancelling the signal aborts an in-flight loadThumbnail before the view and any
                // thumbnail bitmap are released.
                emit.cancellationSignal.cancel()
                val thumb = emit.thumbDrawable
                if (thumb is BitmapDrawable) {
                    thumb.bitmap.recycle()
                    thumb.callback = null
                }
                emit.imageView.drawable?.callback = null
                emit.imageView.setImageDrawable(null)

                emit.fragment?.let { Glide.with(it).clear(emit.imageView) }
            }
            .map<ImgDownloadEmit> { emit ->
                if (!emit.cancellationSignal.isCanceled) {
                    var thumb: Bitmap? = null
                    try {
                        val r = MelchiApplication.appContext.contentResolver
                        // Asks the resolver for a thumbnail of at most 350x350 pixels; this call
                        // can block, so it stays on the io scheduler.
                        thumb = r.loadThumbnail(Uri.parse(emit.url), Size(350, 350), emit.cancellationSignal)
                    } catch (ignore: Throwable) {/* failed or cancelled load falls back to the blank icon */
                    }

                    // When no bitmap came back, the blank icon resource is used instead.
                    emit.thumbDrawable = thumb?.let { bitmap ->
                        BitmapDrawable(emit.imageView.context.resources, bitmap)
                    } ?: emit.imageView.context.getDrawable(R.drawable.blank_ico_img)
                }
                emit
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { emit ->
                if (emit.thumbDrawable?.intrinsicWidth?.let { it < 1 } != false) {
                    emit.imageView.setImageResource(R.drawable.blank_ico_img)
                }
                else {
                    emit.imageView.setImageDrawable(emit.thumbDrawable)
                    emit.completeCallback.invoke()
                }
            }
            .subscribe({ }, { })

        // stopLoading disposes only the load most recently stored in this tag.
        parentView.tag = runObservableResult
    }

fun ImageView.customPlay(url: String, isEngaged: Boolean, fragment: Fragment? = null, completeCallback: () -> Unit) {
    imgPublisher.onNext(
        ImgDownloadEmit(
            url = url,
            imageView = this,
            isEngaged = isEngaged,
            completeCallback = completeCallback,
            fragment = fragment
        )
    )
}

fun ImageView.stopLoading() {
    // If the tag holds anything other than a Disposable, nothing is cancelled.
    if ((parent as View).tag is Disposable)
        ((parent as View).tag as Disposable).dispose()
}
