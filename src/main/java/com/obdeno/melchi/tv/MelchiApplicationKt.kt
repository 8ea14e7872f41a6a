/*
 * Holds a lazily started AsynUi handler thread, exposed as asyncHandler and as the Rx scheduler
 * looperScheduler.
 */
@file:JvmName("MelchiApplicationKt")

package com.obdeno.melchi.tv

import android.os.Handler
import android.os.HandlerThread
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

private val ASYNC_HANDLER: Handler by lazy {
    val handlerThread = HandlerThread("AsynUi")
    // Java thread priority ranges from 1 to 10, so 7 is above the normal priority of 5.
    handlerThread.priority = 7
    handlerThread.start()
    Handler(handlerThread.looper)
}

val looperScheduler: Scheduler by lazy { AndroidSchedulers.from(ASYNC_HANDLER.getLooper()) }

val asyncHandler: Handler
    get() = ASYNC_HANDLER
