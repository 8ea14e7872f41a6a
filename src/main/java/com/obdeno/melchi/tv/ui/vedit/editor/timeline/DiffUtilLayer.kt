/*
 * A caller builds it from the editor's layers, sets oldList to the clips now shown, and hands it
 * to DiffUtil; newList is fixed at construction.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline

import androidx.recyclerview.widget.DiffUtil
import com.obdeno.melchi.tv.model.data.veditor.Layer

/** Detect moves when diffing the swap list, so a swap shows as a move. */
const val NOTIFY = true

/**
 * The change from the clips shown in the swap list (oldList) to the clips among the editor's layers: one item per
 * clip _id; a clip whose media changed rebinds with URI_PAYLOAD.
 */
class DiffUtilLayer(layers: List<Layer>) : DiffUtil.Callback() {
    val newList = layers.filter { it.isClip }
    var oldList: List<Layer> = emptyList()

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition]._id == newList[newItemPosition]._id
    /**
     * The same clip with a different media URI counts as changed; other clip fields are not
     * compared.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].mediaFile?.dataURI == newList[newItemPosition].mediaFile?.dataURI
    /**
     * The URI is the only content compared, so every change carries the same payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
        listOf(ClipTimeLineFragment.URI_PAYLOAD)
}
