/*
 * An id paired with the name of a Lottie JSON animation.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.transition

data class ClipTransition(val id: Int, val jsonName: String)
