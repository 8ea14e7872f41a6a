/*
 * Property reference object that reads isEncodingFinished from an EditorState; get casts its
 * receiver, so any other receiver type throws.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.jvm.internal.PropertyReference1Impl

internal object EncodingFinishedProperty : PropertyReference1Impl(
    EditorState::class.java, "isEncodingFinished", "isEncodingFinished()Z", 0
) {
    override fun get(receiver: Any?) = (receiver as EditorState).isEncodingFinished
}
