/*
 * Holds an optional gallery media file or asset, plus a selection number that defaults to -1.
 */
package com.obdeno.melchi.tv.viewmodel.media.state

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.gallery.MediaFile

data class GalleryMedia(
    val mediaFile: MediaFile? = null,
    val mediaAsset: Asset? = null,
    val selectedNum: Int = -1
)
