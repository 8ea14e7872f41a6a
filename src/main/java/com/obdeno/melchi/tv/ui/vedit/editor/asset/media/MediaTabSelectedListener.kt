/*
 * Maps a tab index to the first matching adapter row and jumps there with no offset.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import androidx.recyclerview.widget.GridLayoutManager
import com.obdeno.melchi.tv.base.SimpleOnTabSelectedListener

/**
 * Photo tab (0) scrolls to the first photo, Video tab (1) to the first video (source type 1).
 */
class MediaTabSelectedListener(private val fragment: MediaSimpleFragment) : SimpleOnTabSelectedListener() {
    override fun onTabSelected(position: Int) {
        // Position 0 matches any row not of source type 1, including one with no media file; no
        // match gives -1, which is clamped to the top.
        val index = fragment.mSimpleEditMediaRvAdapter.data.indexOfFirst { (it.data.mediaFile?.sourceType == 1) == (position == 1) }
        fragment.b.rvAsset.stopScroll()
        (fragment.b.rvAsset.layoutManager as GridLayoutManager).scrollToPositionWithOffset(maxOf(index, 0), 0)
    }
}
