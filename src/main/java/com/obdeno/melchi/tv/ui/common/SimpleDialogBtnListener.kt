/*
 * Callback contract for a two-button dialog, one method per button.
 */
package com.obdeno.melchi.tv.ui.common

interface SimpleDialogBtnListener{
    fun leftBtnClick()
    fun rightBtnClick()
}
