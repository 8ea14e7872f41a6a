/*
 * A process-wide bus for editor actions built on a BehaviorSubject, so a new subscriber first gets
 * the last action published. publish(AbstractAction) logs the action and emits it on the Android
 * main thread. The String overload finds an action class by simple name, builds it from JSON with
 * Jackson or with its no-arg constructor, and emits on the caller's thread. listen delivers on the
 * main thread, filtered by type.
 */
package com.obdeno.melchi.tv.utils.static_util

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.obdeno.melchi.tv.ui.vedit.editor.action.AbstractAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

object ActionBus {
    val publisher: BehaviorSubject<AbstractAction> = BehaviorSubject.create<AbstractAction>()

    inline fun <reified T : AbstractAction> listen(eventType: Class<T>): Observable<T> {
        // ofType drops every action that is not an instance of eventType.
        return publisher.observeOn(AndroidSchedulers.mainThread()).ofType(eventType)
    }

    fun publish(event: AbstractAction) {
        // The class name only changes what gets logged; every action is emitted the same way.
        when (event.javaClass.simpleName) {
            "ActionHandleEngineResponse" -> {
                RLogD("EngineResponse}")
            }
            else -> {
                RLogD("ActionPublish " + event.javaClass.simpleName)
            }
        }
        // The emission is posted to the main thread, so publish returns before any subscriber sees
        // the event.
        AndroidSchedulers.mainThread().scheduleDirect {
            publisher.onNext(event)
        }
    }

    @Throws(
        JsonProcessingException::class,
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class
    )
    fun publish(event: String, jsonParameter: String? = null) {
        // An unknown name throws ClassNotFoundException, and the cast to Class<AbstractAction> is
        // unchecked.
        val c =
            Class.forName("com.obdeno.melchi.tv.ui.vedit.action.${event}") as Class<AbstractAction>
        if (jsonParameter != null) {
            RLogD("jsonParameter: $jsonParameter")
            val action = ObjectMapper().readValue(jsonParameter, c)
            publisher.onNext(action)
        } else {
            // This needs an accessible no-arg constructor; otherwise it throws
            // InstantiationException or IllegalAccessException.
            val action = c.newInstance()
            publisher.onNext(action)
        }
    }
}
