package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

/**
 * The layers the preview shows while a clip is being edited.
 */
class ActionAddPreviewEditingLayer(val layers: List<Layer>) : ActionVideoEdit()
