/*
 * Tells the adapter's differ how gallery items map between list updates. Identity comes from the
 * file URI or the asset id. Contents compare URI, selection and selection number. Changed fields
 * are reported as payload codes so rebinding can be partial.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import androidx.recyclerview.widget.DiffUtil
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

class SimpleEditMediaDiffCallback : DiffUtil.ItemCallback<MultiRvItem<GalleryMedia>>() {
    override fun areItemsTheSame(
        oldItem: MultiRvItem<GalleryMedia>,
        newItem: MultiRvItem<GalleryMedia>
    ): Boolean {
        // The file's dataURI is used when present, otherwise the asset id as text. So an item
        // whose file appears, or goes away, counts as a different item.
        return (oldItem.data.mediaFile?.dataURI ?: oldItem.data.mediaAsset?.assetId.toString()) ==
                (newItem.data.mediaFile?.dataURI ?: newItem.data.mediaAsset?.assetId.toString())
    }

    /**
     * Only the URI, isSelected and selectedNum are compared, so changes to other fields of
     * GalleryMedia do not trigger a rebind.
     */
    override fun areContentsTheSame(
        oldItem: MultiRvItem<GalleryMedia>,
        newItem: MultiRvItem<GalleryMedia>
    ): Boolean = oldItem.data.mediaFile?.dataURI ==
            newItem.data.mediaFile?.dataURI &&
            oldItem.isSelected == newItem.isSelected &&
            oldItem.data.selectedNum == newItem.data.selectedNum

    /**
     * Returns one code per differing field: 900 for isSelected, 901 for selectedNum and 902 for
     * the URI. If only selection changed, the list is [900]; if nothing differs, it is empty.
     */
    override fun getChangePayload(
        oldItem: MultiRvItem<GalleryMedia>,
        newItem: MultiRvItem<GalleryMedia>
    ): Any? = listOfNotNull(
        if (oldItem.isSelected != newItem.isSelected) {
            900
        } else null,
        if (oldItem.data.selectedNum != newItem.data.selectedNum) {
            901
        } else null,
        if (oldItem.data.mediaFile?.dataURI != newItem.data.mediaFile?.dataURI) {
            902
        } else null
    )
}
