/*
 * Inflates layouts off the main thread and hands each finished View to subscribers listening for
 * that layout id.
 */
package com.obdeno.melchi.tv.ui.common

import android.content.Context
import android.view.View

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object InflaterBus {

    /**
     * BehaviorSubject replays only the latest pair. After publish(A) then publish(B), a new
     * listen(A) receives nothing until A is published again.
     */
    private val publisher: BehaviorSubject<Pair<Int, View>> = BehaviorSubject.create()

    fun publish(resId: Int, context: Context) {
        AsyncLayoutInflater(context).inflate(resId, null) { view, _, _ ->
            publisher.onNext(resId to view)
        }
    }

    fun listen(resId: Int): Observable<View> =
        publisher.filter { (id, _) -> id == resId }
            .map { (_, view) -> view }
}
