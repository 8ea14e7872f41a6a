/*
 * Which edit popup is open; editor state holds null when none is.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

enum class EditPopupWindow { VOLUME, TRANSITION, CLIPCUT }
