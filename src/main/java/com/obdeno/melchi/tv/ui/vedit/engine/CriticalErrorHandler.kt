/*
 * Handles a critical error message from the engine. It logs the message, schedules an engine
 * reboot through the main-thread scheduler, and publishes an action so the editor can react to the
 * error.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionHandleEngineCriticalError
import com.obdeno.melchi.tv.utils.static_util.RLogD

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class CriticalErrorHandler(private val fragment: VideoEngineFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        RLogD("MelchiEngineEditor,Engine raise critical error: $it")
        Completable.complete()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(RebootEngineAction(fragment))
            .subscribe()
        ActionHandleEngineCriticalError()
            .publish()
    }
}
