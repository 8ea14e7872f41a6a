/*
 * Action carrying an Int bottomNavi value, 2 when the caller gives none.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionSetBottomNaviState(val bottomNavi: Int = 2) :
    ActionVideoEdit()
