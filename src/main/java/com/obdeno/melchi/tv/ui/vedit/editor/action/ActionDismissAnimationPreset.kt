/*
 * An ActionVideoEdit subtype with no payload, so it is identified only by type.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionDismissAnimationPreset : ActionVideoEdit()
