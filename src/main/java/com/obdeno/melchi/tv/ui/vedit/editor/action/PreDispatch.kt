/*
 * Implementers return an AbstractAction from a no-argument dispatch call.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

interface PreDispatch {
    fun dispatch(): AbstractAction
}
