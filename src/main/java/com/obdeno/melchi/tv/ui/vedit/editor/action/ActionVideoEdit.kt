/*
 * Sealed parent of the video-edit actions, so a when over them can be exhaustive.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

sealed class ActionVideoEdit : AbstractAction()
