/*
 * Open base extending ActionToEngine; fromEngine is false unless a caller passes true.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

open class ActionEngineEdit(
    val fromEngine: Boolean = false
) : ActionToEngine()
