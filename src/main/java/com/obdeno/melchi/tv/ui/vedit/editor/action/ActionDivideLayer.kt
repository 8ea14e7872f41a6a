/*
 * An ActionVideoEdit subtype with no constructor values, so only its type matters.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionDivideLayer : ActionVideoEdit()
