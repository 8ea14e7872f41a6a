/*
 * Runs on every scroll step of the fragment's asset list, reading its GridLayoutManager, adapter
 * and tab layout.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.obdeno.melchi.tv.model.data.asset.AssetCategory

/**
 * Keeps the category tab in step with the list: the tab whose category holds the first visible asset is selected,
 * with the tab listener detached so the selection does not scroll the list back.
 */
class AssetRvScrollChangeListener(private val fragment: AssetMainFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val position = (fragment.b.rvAsset.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        // The call ends when there is no row at the first visible position or the asset has no
        // category.
        val parentSeq = fragment.assetRvAdapter.getItemOrNull(position)?.data?.category?.parentSeq ?: return
        val tabs = fragment.b.tabLayout
        // Tabs are matched through the AssetCategory stored as each tab's tag.
        val tab = (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }
            .firstOrNull { (it.tag as? AssetCategory)?.seq == parentSeq } ?: return
        // Skipping an already selected tab avoids the detach and reattach on every scroll step.
        if (tab.isSelected) return
        tabs.removeOnTabSelectedListener(fragment.simpleOnTabSelectedListener)
        tabs.selectTab(tab)
        tabs.addOnTabSelectedListener(fragment.simpleOnTabSelectedListener)
    }
}
