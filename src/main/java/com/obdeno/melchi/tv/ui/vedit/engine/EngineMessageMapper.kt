package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.BuildConfig
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.EffectData
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.EngineSettingsData
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.MelchiEngineMessageData
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.getMaxTimeLineUSec

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/**
 * Turns each EditorState into the JSON message for the engine, refilling the fragment's shared
 * lists as it goes.
 */
internal class EngineMessageMapper(val fragment: VideoEngineFragment) :
    Function<EditorState, String> {
    override fun apply(state: EditorState): String {
        // These lists are reused on every emission, so they are emptied first or the last state's
        // assets and effects would pile up.
        fragment.assetsList.clear()
        fragment.effectsList.clear()
        fragment.effectIndicesInAsset.clear()
        fragment.compositionEffectIndices.clear()
        fragment.renderingList.clear()

        // While encoding, the playhead is passed as is. Otherwise it is held just before the last
        // clip end and never below 0; e.g. a clip end of 5_000_000 and a playhead of 6_000_000
        // give 4_999_999.
        val timelineUSec = if (state.preview.encodingStatus == EncodingStatus.ENCODING) {
            state.timeLineMicroSeconds
        } else {
            state.timeLineMicroSeconds.coerceAtMost(
                (state.maxClipEndTimeLineUs - 1).coerceAtLeast(0L)
            )
        }
        // 0 when the state has no clip layers.
        val lastVideoEndUsec =
            state.layers.filter { it.isClip() }.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec
                ?: 0L

        // Added before any layer effects, so when present its index is 0. It is null when no
        // filter is set.
        val colorFilterEffectIndex = state.preview.colorFilterAsset?.let {
            val size = fragment.effectsList.size
            fragment.effectsList.add(
                EffectData(
                    id = "${fragment.id}:color_filter",
                    type = "color_filter",
                    start = 0,
                    duration = state.getMaxTimeLineUSec(),
                    css_filter = it.colorFilter!!
                )
            )
            size
        }
        // A layer with no children is one asset. A grouped layer adds one asset per child, with
        // the parent passed along.
        state.layers.forEach { layer ->
            if (layer.children.isNullOrEmpty()) {
                fragment.makeAssetData(
                    state,
                    timelineUSec,
                    layer,
                    lastVideoEndUsec,
                    fragment.assetsList,
                    fragment.effectsList,
                    fragment.effectIndicesInAsset,
                    fragment.compositionEffectIndices,
                    fragment.renderingList
                )
            } else {
                layer.children.forEach { child ->
                    fragment.makeAssetData(
                        state,
                        timelineUSec,
                        child,
                        lastVideoEndUsec,
                        fragment.assetsList,
                        fragment.effectsList,
                        fragment.effectIndicesInAsset,
                        fragment.compositionEffectIndices,
                        fragment.renderingList,
                        layer
                    )
                }
            }
        }
        // Serialized only after every list above is filled, since the settings refer to indices in
        // them.
        val serializedMelchiEngineStringData = fragment.messageDataJsonAdapter.toJson(
            MelchiEngineMessageData(
                settings = EngineSettingsData.build(
                    state,
                    timelineUSec,
                    fragment.renderingList,
                    fragment.compositionEffectIndices,
                    colorFilterEffectIndex
                ),
                assets = fragment.assetsList,
                effects = fragment.effectsList,
            )
        )
        // Asset store items are rebuilt only when both feature positions are set and the fragment
        // is attached.
        if (state.featureCollectionPositionX != null &&
            state.featureCollectionPositionY != null &&
            fragment.context != null
        ) {
            fragment.mAssetStoreViewModel.contents.value?.map { assetItem ->
                MultiRvItem(
                    assetItem,
                    12,
                    isUsed = state.focusLayer?.animationPresets?.any { it.asset.assetId == assetItem.assetId }
                        ?: false
                )
            }?.sortedWith(AssetIdComparator())?.let {
                // Posted to the main thread, so the task runs after this call rather than inside
                // it.
                AndroidSchedulers.mainThread().scheduleDirect(FeatureCollectionShowRunnable(it, this, state))
            }
        }
        if (BuildConfig.enableRemoteRendering) {
            // Created and connected on the first message only. Later messages reuse it.
            if (fragment.remoteVideoEngine == null) {
                fragment.remoteVideoEngine = RemoteVideoEngine()
                fragment.remoteVideoEngine?.connect()
            }
            // requireContext throws if the fragment is detached at this point.
            fragment.remoteVideoEngine?.send(
                serializedMelchiEngineStringData,
                fragment.requireContext().contentResolver,
                fragment.assetsList
            )
        }
        return serializedMelchiEngineStringData
    }
}
