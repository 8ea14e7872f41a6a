package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 *
 * @param isLeftCut boolean [Boolean.true] Left side cutting [Boolean.false] Right side cutting
 */
class ActionClipCut(val isLeftCut: Boolean = true) : ActionVideoEdit()
