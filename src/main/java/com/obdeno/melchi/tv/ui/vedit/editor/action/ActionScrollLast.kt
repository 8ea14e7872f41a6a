/*
 * Video-edit action with no fields; its type alone is the message.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionScrollLast : ActionVideoEdit()
