/*
 * Action naming the Layer that a move starts on.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionStartMovingLayer(val targetLayer: Layer) : ActionVideoEdit()
