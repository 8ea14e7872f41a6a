/*
 * An ActionVideoEdit subtype with no constructor values, so only its type is matched.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionCompletePlayLoading : ActionVideoEdit()
