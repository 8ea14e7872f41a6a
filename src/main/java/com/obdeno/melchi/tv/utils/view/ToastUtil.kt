/*
 * Shows a short centered toast with a string resource, using one lazily inflated custom view and
 * one Toast that are reused each time. Callers send requests through pop into a subject. A request
 * is only shown while something subscribes to observingToast, which sets the offset and text on
 * the main thread and then shows the toast.
 */
package com.obdeno.melchi.tv.utils.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

object ToastUtil {
    private val toastView: View by lazy {
        LayoutInflater.from(MelchiApplication.appContext)
            .inflate(R.layout.custom_toast_view, null)
    }

    /**
     * The 180 dp offset set here is replaced before every show, because doOnNext calls setGravity
     * again first.
     */
    private val singleToast: Toast by lazy {
        toastView.run {
            Toast(MelchiApplication.appContext).apply {
                view = this@run
                setGravity(
                    android.view.Gravity.CENTER,
                    0,
                    MelchiApplication.appContext.applicationContext.convertDpToPx(180.0f)
                )
                duration = Toast.LENGTH_SHORT
            }
        }
    }

    private val textView: TextView by lazy { toastView.findViewById(R.id.txtCustomToastMsg) }

    /**
     * スナックバーのようなポップ表示
     */
    val toastPublisher = PublishSubject.create<Pair<Int, Float>>()

    /**
     * Requests made while nothing subscribes are lost, because a PublishSubject keeps no past
     * items; the default 0 dp places the toast at the exact center.
     */
    fun pop(@StringRes resId: Int, marginBottomDp: Float = 0f) {
        toastPublisher.onNext(resId to marginBottomDp)
    }

    /**
     * Each subscriber runs doOnNext separately, so two subscriptions would show every request
     * twice.
     */
    @Suppress("CheckResult")
    val observingToast: Observable<Pair<Int, Float>> =
        toastPublisher
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (resId, marginBottomDp) ->
                singleToast.setGravity(
                    android.view.Gravity.CENTER,
                    0,
                    MelchiApplication.appContext.applicationContext.convertDpToPx(marginBottomDp)
                )
                textView.text = MelchiApplication.appContext.getString(resId)
                singleToast.show()
            }
}
