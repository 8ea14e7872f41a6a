/*
 * Carries one required Float percent; nothing here limits its range.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionScrollByPercent(val percent: Float) : ActionVideoEdit()
