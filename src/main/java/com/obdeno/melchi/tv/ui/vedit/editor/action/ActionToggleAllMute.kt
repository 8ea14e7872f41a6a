/*
 * Field-less video-edit action; its class is the whole message.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionToggleAllMute : ActionVideoEdit()
