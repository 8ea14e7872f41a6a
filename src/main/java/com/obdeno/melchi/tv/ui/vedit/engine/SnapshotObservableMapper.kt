/*
 * Turns each incoming name into an Observable that captures the fragment's engine texture view as
 * a JPEG through QuickShot and emits the saved file path.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.muddzdev.quickshot.QuickShot
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SnapshotObservableMapper(private val fragment: VideoEngineFragment) : Function<String, ObservableSource<out String>> {

    override fun apply(t: String): ObservableSource<out String> {
        // The file is named after the input plus _snapshot_temp inside Edit_Projects under the
        // app's files directory; a failed save emits an empty string instead of an error, and no
        // completion is signalled.
        return Observable.create<String>{emitter ->
            QuickShot.of(fragment.b.engineTextureView)
                .setFilename("${t}_snapshot_temp".intern())
                .setInternalPath("${fragment.context?.filesDir.toString().intern()}/Edit_Projects/".intern())
                .toJPG()
                .setResultListener(object : QuickShot.QuickShotListener{
                    override fun onQuickShotSuccess(imagePath: String?) {
                        emitter.onNext(imagePath!!)
                    }

                    override fun onQuickShotFailed(path: String?) {
                        emitter.onNext("")
                    }
                })
                .save()
        }
    }
}
