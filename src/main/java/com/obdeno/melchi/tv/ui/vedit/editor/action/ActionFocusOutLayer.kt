/*
 * Field-free ActionVideoEdit subclass; unlike ActionFocusLayer, no Layer is passed in.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionFocusOutLayer : ActionVideoEdit()
