/*
 * Holds the inputs for one image load as a data class: source url, target ImageView, cache flag,
 * an optional thumbnail that can be reassigned, a cancellation signal and a completion callback.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.widget.ImageView
import androidx.fragment.app.Fragment

data class ImgDownloadEmit(
    val url: String,
    val imageView: ImageView,
    val isCache: Boolean = false,
    var thumbDrawable: Drawable? = null,
    val cancellationSignal: CancellationSignal = CancellationSignal(),
    val isEngaged: Boolean = false,
    val completeCallback: () -> Unit,
    val fragment: Fragment?,
)
