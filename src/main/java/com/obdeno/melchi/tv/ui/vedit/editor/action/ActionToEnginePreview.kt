/*
 * Engine preview action, declared open so it can be subclassed further.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

open class ActionToEnginePreview : ActionToEngine()
