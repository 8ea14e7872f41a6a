/*
 * Keeps the tab strip in step with the scrolled grid. It takes the first visible position in the
 * asset files followed by the media files, and finds the tab whose category seq equals that item's
 * parent category seq. If that tab differs from the one already selected, it selects it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.recyclerview.widget.GridLayoutManager
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetLevel2ListState
import com.obdeno.melchi.tv.viewmodel.asset.state.AudioState

internal class AudioSimpleFragmentRvScrollStateSync(
    private val listener: AudioSimpleFragmentRvScrollListener
) : Function2<AudioState, AssetLevel2ListState, Unit> {
  public override fun invoke(assetVM: AudioState, assetLevelState: AssetLevel2ListState) {
    val rvLayoutManager = listener.fragment.b.rvAsset.layoutManager as GridLayoutManager
    val firstVisibleItemPosition = rvLayoutManager.findFirstVisibleItemPosition()
    val assetDataList = assetVM.audioAssetFileList + assetVM.audioMediaFileList
    if(assetDataList.isEmpty() ||
        assetDataList.size <= firstVisibleItemPosition) return

    // Tab of the category that the first visible item belongs to
    val selectedTabPosition = assetLevelState.lvl2Categories.indexOfFirst {
      // The position check keeps the list index in range. When no item is visible, the position is
      // -1, so no tab matches and indexOfFirst returns -1.
      firstVisibleItemPosition >= 0 &&
          it.seq == (assetDataList[firstVisibleItemPosition].asset?.category?.parentSeq ?: -1)
    }

    if(selectedTabPosition != listener.fragment.b.tabLayout.selectedTabPosition) {
      // The fragment's tab listener is removed around selectTab, so a tab selected in code does
      // not run the handler meant for user tab changes.
      listener.fragment.b.tabLayout.removeOnTabSelectedListener(listener.fragment.simpleOnTabSelectedListener)
      listener.fragment.b.tabLayout.selectTab(listener.fragment.b.tabLayout.getTabAt(selectedTabPosition))
      listener.fragment.b.tabLayout.addOnTabSelectedListener(listener.fragment.simpleOnTabSelectedListener)
    }
  }
}
