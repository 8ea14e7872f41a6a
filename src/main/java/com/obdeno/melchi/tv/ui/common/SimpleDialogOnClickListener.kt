/*
 * Single-method callback for a dialog click, taking no arguments.
 */
package com.obdeno.melchi.tv.ui.common

interface SimpleDialogOnClickListener{
    fun onClick()
}
