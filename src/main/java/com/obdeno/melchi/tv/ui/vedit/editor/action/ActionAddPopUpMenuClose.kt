/*
 * Action with no fields, so the class type is the only information it holds.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionAddPopUpMenuClose : ActionVideoEdit()
