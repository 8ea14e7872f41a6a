/*
 * A field-less ActionVideoEdit subtype, so receivers can tell it apart only by type.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionBackButtonClick : ActionVideoEdit()
