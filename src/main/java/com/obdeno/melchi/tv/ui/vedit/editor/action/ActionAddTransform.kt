/*
 * An ActionVideoEdit subtype with no fields, so only its type carries meaning.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionAddTransform : ActionVideoEdit()
