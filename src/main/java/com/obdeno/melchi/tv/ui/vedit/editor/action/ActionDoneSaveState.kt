/*
 * A video-edit action with no fields, distinguished solely by its type.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionDoneSaveState : ActionVideoEdit()
