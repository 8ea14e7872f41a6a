/*
 * Records the index that the next effect will take in the effects list, filed under the layer's
 * id, so it must run before that effect is added.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.EffectData

internal class EffectIndexAssigner(
    private val effectIndicesInAsset: LinkedHashMap<String, ArrayList<Int>>,
    private val layer: Layer,
    private val effectsList: ArrayList<EffectData>
) : () -> Boolean
{
    // Throws if the layer id is null, and returns the result of ArrayList.add, which is true.
    override fun invoke() =
        effectIndicesInAsset.getOrPut(layer._id!!) { arrayListOf() }
            .add(effectsList.size)
}
