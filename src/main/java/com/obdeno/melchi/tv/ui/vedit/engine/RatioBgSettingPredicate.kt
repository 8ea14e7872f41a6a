/*
 * RxJava predicate that passes an EditorState only while its isRatioBGSetting flag is true.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import io.reactivex.functions.Predicate

object RatioBgSettingPredicate : Predicate<EditorState> {
    override fun test(it: EditorState): Boolean {
        return it.isRatioBGSetting
    }
}
