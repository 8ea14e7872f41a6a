/*
 * Holds the media picker's state: the raw gallery list, the wrapped item lists for the all, image
 * and video views, the sort order, a close flag, and the kind of change that produced the state.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

data class MediaLoadState(
    val listGalleryMedia : List<GalleryMedia> = listOf(),
    val listAllMediaItem: List<MultiRvItem<GalleryMedia>> = listOf(),
    val listImageItem: List<MultiRvItem<GalleryMedia>> = listOf(),
    val listVideoItem: List<MultiRvItem<GalleryMedia>> = listOf(),
    val dataChange: DataChangeType = DataChangeType.FEW,
    val isSortDescending: Boolean = true,
    val isCloseView: Boolean = false,
) : MvRxState {
    enum class DataChangeType {
        SORT,
        FEW,
        SELECT,
    }
}
