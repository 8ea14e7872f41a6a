/*
 * Maps an EditorState to its composition bounds Rect, as a function object for stream mapping.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import android.graphics.Rect
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

object CompositionBoundsGetter : Function1<EditorState, Rect> {
    override fun invoke(it: EditorState): Rect {
        return it.getCompositionBounds()
    }
}
