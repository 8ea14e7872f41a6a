/*
 * Wraps EditorState's focusLayer, a Layer, as a property reference; get casts the receiver to
 * EditorState and returns that field.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.jvm.internal.PropertyReference1Impl

internal object AudioSimpleFragmentFocusLayerProperty : PropertyReference1Impl(EditorState::class.java,
    "focusLayer", "getFocusLayer()Lcom/obdeno/melchi/tv/model/data/veditor/Layer;", 0) {
  public override fun get(receiver: Any?): Any? = (receiver as EditorState).focusLayer
}
