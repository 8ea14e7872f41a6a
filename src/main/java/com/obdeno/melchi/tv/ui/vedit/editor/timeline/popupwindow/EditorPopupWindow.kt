/*
 * Base for editor popups exposing a read-only showing flag and dismiss.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow

abstract class EditorPopupWindow {
    var isShowing = false
        protected set

    abstract fun dismiss()
}
