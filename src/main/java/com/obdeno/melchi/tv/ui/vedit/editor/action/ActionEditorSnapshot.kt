package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * Asks for a snapshot of the preview for projectId, written to fileName.
 */
class ActionEditorSnapshot(val projectId: String, val fileName: String) : ActionVideoEdit()
