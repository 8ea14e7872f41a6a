/*
 * Carries a file URI as a plain String rather than a parsed Uri.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEncodingFinishedFileRename(val fileUri: String) : ActionVideoEdit()
