/*
 * A video-edit action that has no fields and is distinguished only by its class.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionCompleteRatioBgSetting : ActionVideoEdit()
