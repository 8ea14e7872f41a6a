/*
 * Field-free ActionVideoEdit subclass; unlike ActionRemoveEmptyTextLayer, it takes no Layer.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionRemoveFocusLayer : ActionVideoEdit()
