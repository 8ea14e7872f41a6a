/*
 * Keeps the message ByteArray by reference, so later writes to that array show through.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionHandleEngineResponse(val messageBuffer: ByteArray) : ActionVideoEdit()
