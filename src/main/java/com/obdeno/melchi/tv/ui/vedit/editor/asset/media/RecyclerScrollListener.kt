/*
 * Runs on every scroll step of rv, reading its first visible position and mapping that row's
 * source type to tab 0 or 1 of the fragment.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the Photo / Video tab in step with the first visible item (videos, source type 1, follow the photos), with
 * the tab listener detached so the selection does not scroll the list back.
 */
class RecyclerScrollListener(private val rv: RecyclerView, private val fragment: MediaSimpleFragment) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val position = (rv.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        // The call ends when there is no row at that position, as when nothing is visible.
        val item = fragment.mSimpleEditMediaRvAdapter.getItemOrNull(position) ?: return
        val tab = fragment.b.tabLayout.getTabAt(if (item.data.mediaFile?.sourceType == 1) 1 else 0)
        // A missing tab, or one already selected, needs no change, which spares the listener
        // detach.
        if (tab == null || tab.isSelected) return
        fragment.b.tabLayout.removeOnTabSelectedListener(fragment.simpleOnTabSelectedListener)
        fragment.b.tabLayout.selectTab(tab)
        fragment.b.tabLayout.addOnTabSelectedListener(fragment.simpleOnTabSelectedListener)
    }
}
