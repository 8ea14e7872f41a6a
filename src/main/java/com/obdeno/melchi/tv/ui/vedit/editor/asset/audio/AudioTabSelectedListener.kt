/*
 * Reads the current audio state synchronously with withState and maps the tapped tab to an adapter
 * position.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.obdeno.melchi.tv.base.SimpleOnTabSelectedListener
import com.obdeno.melchi.tv.model.data.asset.AssetCategory

/**
 * Scrolls the audio list to the first row of the selected tab: the category's first served audio, or for the
 * my-music tab (seq -1) the first audio file of the device, which follow the served ones.
 */
class AudioTabSelectedListener(private val fragment: AudioSimpleFragment) : SimpleOnTabSelectedListener() {
    override fun onTabSelected(tab: TabLayout.Tab) = withState(fragment.audioVM) { state ->
        val seq = (tab.tag as AssetCategory).seq
        // Example: with 12 served audios, my music goes to position 12, the first device file; a
        // category with no row gives -1, which scrolls to the top.
        val index = if (seq == -1) state.audioAssetFileList.size
            else state.audioAssetFileList.indexOfFirst { it.asset?.category?.parentSeq == seq }
        // Stopping any fling first keeps it from carrying the list past the target.
        fragment.b.rvAsset.stopScroll()
        (fragment.b.rvAsset.layoutManager as GridLayoutManager).scrollToPositionWithOffset(maxOf(index, 0), 0)
    }
}
