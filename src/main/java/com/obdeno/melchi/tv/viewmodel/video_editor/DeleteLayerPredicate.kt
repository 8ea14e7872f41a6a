/*
 * Matches the layers to remove when a layer is deleted: its parent layer, or the layer itself if
 * it has no parent, plus its transition layer.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.parentLayer

import java.util.function.Predicate

internal class DeleteLayerPredicate(
    private val layers: List<Layer>,
    private val deletedLayer: Layer
) : Predicate<Layer> {
    override fun test(it: Layer): Boolean {
        // For example, deleting a child whose parent has id P matches P, not the child's own id,
        // unless that id equals the transition's.
        val parentLayerId = deletedLayer.parentLayer(layers)?._id ?: deletedLayer._id
        if (it._id == parentLayerId ||
            it._id == deletedLayer.transitionLayer?._id
        ) {
            return true
        }
        return false
    }
}
