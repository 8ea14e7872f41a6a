/*
 * Maps an add-text-track action to a triple of its asset, the fixed text-track layer type and its
 * whole-tab selection flag, for use in an RxJava map step.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddTextTrack

import io.reactivex.functions.Function

import kotlin.Triple

internal object AddTextTrackMapper :
    Function<ActionAddTextTrack, Triple<Asset?, LayerType, Boolean>> {
    override fun apply(it: ActionAddTextTrack): Triple<Asset?, LayerType, Boolean> {
        // The asset may be null and passes through unchanged; only the layer type is set here
        // rather than taken from the action.
        return Triple(it.asset, LayerType.TextTrack, it.isAssetSelectedInEntireTab)
    }
}
