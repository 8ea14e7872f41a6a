/*
 * RxJava predicate that passes an EditorState only while its encoding has not finished.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import io.reactivex.functions.Predicate

object EncodingNotFinishedPredicate : Predicate<EditorState> {
    override fun test(it: EditorState): Boolean {
        return !it.isEncodingFinished
    }
}
