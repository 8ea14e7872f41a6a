/*
 * Sets offsets only on the end items, leaving every other item's outRect at zero.
 */
package com.obdeno.melchi.tv.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads a horizontal list by [padding] before its first item and after its last, so both ends can scroll to the
 * middle of the timeline frame.
 */
class DefaultRvItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.left = padding
        // A list with one item gets both paddings, since position 0 is also itemCount - 1.
        if (position == state.itemCount - 1) outRect.right = padding
    }
}
