/*
 * Holds one Lottie animation load as a data class: source url, target view, optional composition
 * (reassignable) and drawable, cache flag and an optional lifecycle owner.
 */
package com.obdeno.melchi.tv.utils.extensions

import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable

data class LottieEmit(
    val url: String,
    val lottieAnimationView: LottieAnimationView,
    var lottieComposition: LottieComposition? = null,
    val lottieDrawable: LottieDrawable? = null,
    val isCache: Boolean = false,
    val lifecycleOwner: LifecycleOwner?
)
