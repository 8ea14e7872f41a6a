/*
 * When a category tab is selected, scrolls the asset grid to the first asset whose category
 * parentSeq equals the tab's category seq. It reads the current asset list from the view model
 * through withState.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.obdeno.melchi.tv.base.SimpleOnTabSelectedListener
import com.obdeno.melchi.tv.model.data.asset.AssetCategory

class AssetTabSelectedListener(
    private val fragment: AssetMainFragment
) : SimpleOnTabSelectedListener() {
    override fun onTabSelected(tab: TabLayout.Tab) {
        withState(fragment.assetVM) { assetState ->
            val assetIndex =
                assetState.listAsset.indexOfFirst { it.category?.parentSeq == (tab.tag as AssetCategory).seq }
            // Stopping the scroll first keeps a running fling from moving the grid after the jump.
            // A match at index 3 scrolls to position 4; no match gives -1, which scrolls to
            // position 0.
            fragment.b.rvAsset.stopScroll()
            Log.d("alvaro", "assetIndex ${assetIndex}")
            (fragment.b.rvAsset.layoutManager as GridLayoutManager)
                .scrollToPositionWithOffset(assetIndex+1,0)
        }

    }
}
