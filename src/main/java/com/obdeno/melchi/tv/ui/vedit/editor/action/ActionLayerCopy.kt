/*
 * Marker ActionVideoEdit subclass without fields; no layer is passed with it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionLayerCopy : ActionVideoEdit()
