/*
 * RxJava consumer that logs a fixed font-download debug message and ignores the emitted Unit.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.utils.static_util.DLogD

import io.reactivex.functions.Consumer

import kotlin.Unit

object DownloadFontDoneLogConsumer : Consumer<Unit> {
    override fun accept(t: Unit?) {
        DLogD("data download font")
    }
}
