/*
 * MvRx state for a media picker: one list of GalleryMedia alongside three lists of MultiRvItem
 * wrappers (all, images, videos), plus sort order, a close flag and a tag naming the kind of
 * change.
 */
package com.obdeno.melchi.tv.ui.template.editor

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

/**
 * 用于展示所有媒体文件的State
 *
 */
data class TemplateMediaState constructor(
    val listGalleryMedia: List<GalleryMedia> = emptyList(),
    val listAllMediaItem: List<MultiRvItem<GalleryMedia>> = emptyList(),
    val listImageItem: List<MultiRvItem<GalleryMedia>> = emptyList(),
    val listVideoItem: List<MultiRvItem<GalleryMedia>> = emptyList(),
    val dataChange:DataChangeType = DataChangeType.FEW,
    val isSortDescending: Boolean = true, //降序
    val isCloseView: Boolean = false //关闭view
): MvRxState {
    /**
     * Tags which kind of change produced a state copy; FEW is the default.
     */
    enum class DataChangeType {
        SORT, FEW, SELECT
    }
}
