/*
 * Registered as the list's long-press callback; returning true marks the press as handled.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener

/**
 * Consumes a long press, so it is not also taken as a tap; dragging onto the preview starts from the row's own
 * touch listener.
 */
class AssetRvItemLongClickListener : OnItemLongClickListener {
    /**
     * Always true, whatever the position, and nothing else happens.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = true
}
