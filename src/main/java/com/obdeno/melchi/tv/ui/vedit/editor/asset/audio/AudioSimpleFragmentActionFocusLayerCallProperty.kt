/*
 * Wraps EditorState's Boolean actionFocusLayerCall as a property reference; get casts the receiver
 * to EditorState, so any other receiver throws ClassCastException.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.jvm.internal.PropertyReference1Impl

internal object AudioSimpleFragmentActionFocusLayerCallProperty :
    PropertyReference1Impl(EditorState::class.java, "actionFocusLayerCall",
    "getActionFocusLayerCall()Z", 0) {
  public override fun get(receiver: Any?): Any? =
      (receiver as EditorState).actionFocusLayerCall
}
