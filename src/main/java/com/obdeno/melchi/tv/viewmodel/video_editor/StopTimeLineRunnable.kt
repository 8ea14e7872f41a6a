/*
 * When run, emits -1 on the owning view model's play subject.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

class StopTimeLineRunnable(private val reducer: ToggleTimeLinePlayReducer) : Runnable {
    override fun run() {
        reducer.model.playSubject.onNext(-1)
    }
}
