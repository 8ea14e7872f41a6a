/*
 * Field-less action for a timeline touch up; type alone matters.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionTouchUpTimeLine : ActionVideoEdit()
