/*
 * Field-less action marking that a clip swap begins.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionSwapClipStart : ActionVideoEdit()
