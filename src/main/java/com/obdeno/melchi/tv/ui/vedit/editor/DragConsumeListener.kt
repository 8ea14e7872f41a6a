/*
 * A drag listener that returns true for every event, whatever the view or event.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.view.DragEvent
import android.view.View

private object DragConsumeListener : View.OnDragListener {
    override fun onDrag(view: View?, event: DragEvent?) = true
}
