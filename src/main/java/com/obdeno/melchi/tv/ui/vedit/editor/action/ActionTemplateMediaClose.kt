/*
 * Field-less video-edit action; only its type carries meaning.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionTemplateMediaClose : ActionVideoEdit()
