/*
 * Immutable MvRx state that holds the fetched assets, the most recently fetched asset and an
 * optional list of editor project states.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

data class AssetFetchState(
    val listAsset: List<Asset> = emptyList(),
    val lastFetchAsset: Asset? = null,
    val projectList: List<EditorState>? = null,
) : MvRxState
