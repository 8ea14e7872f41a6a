/*
 * Holds the MvRx state of an audio asset screen: three lists that start empty, plus category,
 * exposure, isEntire and aspect ratio values set at launch.
 */
package com.obdeno.melchi.tv.viewmodel.asset.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.audio.AudioFile

data class AudioState(
    val listAsset: List<Asset> = listOf(),
    val audioAssetFileList: List<AudioFile> = listOf(),
    val audioMediaFileList: List<AudioFile> = listOf(),
    val assetCategory: AssetCategory? = null,
    val defaultExposed: Boolean? = null,
    val isEntire: Boolean = false,
    val aspectRatio: String = "16:9"
) : MvRxState {
    /**
     * Copies the four launch values from AssetStateArgs, while each list keeps its empty default.
     */
    constructor(args: AssetStateArgs): this(
        assetCategory = args.assetCategory,
        defaultExposed = args.defaultExposed,
        isEntire = args.isEntire,
        aspectRatio = args.aspectRatio
    )
}
