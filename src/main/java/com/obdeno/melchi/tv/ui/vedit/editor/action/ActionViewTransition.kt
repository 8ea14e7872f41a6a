/*
 * Action with an optional Int asset id and an apply-to-all flag, off by default.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionViewTransition(
    val assetId: Int? = null,
    val isAllApply: Boolean = false
) : ActionVideoEdit()
