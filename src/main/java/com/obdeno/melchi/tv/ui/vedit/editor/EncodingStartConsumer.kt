/*
 * On each emission, estimates the output size from the preview's audio and video bit rates and the
 * timeline length. It then publishes an encoding-start action when internal storage can hold that
 * size, and otherwise shows the fragment's common dialog.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.airbnb.mvrx.withState

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingStart
import com.obdeno.melchi.tv.utils.static_util.isInternalMemoryEncodingAble
import com.obdeno.melchi.tv.viewmodel.video_editor.state.maxTimeLineUSec

import io.reactivex.functions.Consumer

internal class EncodingStartConsumer(
    private val fragment: EditorMainFragment
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        withState(fragment.editorStateViewModel) {
            // Example: bit rates summing to 4,128,000 over a 3,000,000 µs timeline give 516,000 ×
            // 3 = 1,548,000.
            val needSize = (it.preview.audioBitRate + it.preview.videoBitRate) / 8 * (it.maxTimeLineUSec / 1000000)
            if(isInternalMemoryEncodingAble(needSize)) {
                ActionEncodingStart().publish()
            } else {
                fragment.commonDialog?.show()
            }
        }
    }
}
