/*
 * RxJava consumer that logs a fixed debug message and ignores the emitted string.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.utils.static_util.DLogD

import io.reactivex.functions.Consumer

object DownloadAllDataLogConsumer : Consumer<String> {
    override fun accept(t: String?) {
        DLogD("data download ")
    }
}
