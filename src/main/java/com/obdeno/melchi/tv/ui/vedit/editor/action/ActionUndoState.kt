/*
 * Field-less video-edit action; the class itself is the request.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionUndoState : ActionVideoEdit()
