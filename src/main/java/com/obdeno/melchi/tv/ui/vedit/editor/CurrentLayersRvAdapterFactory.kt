/*
 * Builds the layer-strip adapter for the editor fragment, turning taps and drags into published
 * editor actions. A tap publishes a focus action for the tapped layer. For audio tracks, the tap
 * first switches the bottom tab bar. A drag publishes a start action carrying the layer, then one
 * backward or forward step action for each move. Releasing the item publishes a closing action
 * with a null layer.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionCurrentLayerMoving
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMovingOneBackward
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMovingOneForward

internal class CurrentLayersRvAdapterFactory(private val fragment: EditorMainFragment) : () -> CurrentLayersRvAdapter {
    override fun invoke() = CurrentLayersRvAdapter(fragment).apply {
        animationEnable = false

        setOnItemClickListener { _, _, position ->
            when (data[position].data.layerType) {
                // audio layers switch the bottom tab bar to its third tab
                LayerType.AudioTrack -> this@CurrentLayersRvAdapterFactory.fragment.b.tlBottom.selectTab(this@CurrentLayersRvAdapterFactory.fragment.b.tlBottom.getTabAt(2))
                else -> Unit
            }

            ActionFocusLayer(data[position].data).publish()
        }

        draggableModule.isDragEnabled = true
        draggableModule.isSwipeEnabled = false
        // Only left and right drag directions are accepted, and swiping is disabled above, so
        // gestures reorder items but never remove them.
        draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val layer = data[pos].data

                // Audio tracks are skipped here, so no moving action names them as the current
                // layer.
                if (layer.layerType == LayerType.AudioTrack) return

                ActionCurrentLayerMoving(layer).publish()
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int,
                                          target: RecyclerView.ViewHolder, to: Int) {
                // Each reported move counts as one step. A move from 3 to 2 publishes backward,
                // and a move from 2 to 3 publishes forward.
                if (from > to) {
                    ActionMovingOneBackward().publish()
                } else {
                    ActionMovingOneForward().publish()
                }
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // A null layer with false ends the moving state that the drag-start action set up.
                ActionCurrentLayerMoving(null, false).publish()
            }
        })
    }
}
