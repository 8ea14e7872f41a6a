/*
 * A field-less video-edit action that receivers can tell apart only by its class.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionDismissClipGallery : ActionVideoEdit()
