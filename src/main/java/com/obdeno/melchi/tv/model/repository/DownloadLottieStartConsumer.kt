/*
 * RxJava consumer that logs a fixed debug message and ignores the emitted Int.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.utils.static_util.DLogD

import io.reactivex.functions.Consumer

object DownloadLottieStartConsumer : Consumer<Int> {
    override fun accept(t: Int?) {
        DLogD("downloadLottieData1")
    }

}
