/*
 * Pairs an asset with an AnimationPresetType. It is Parcelable for passing between Android
 * components and is read and written as JSON through Moshi.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AnimationPreset(
    val asset: Asset,
    val animationPresetType: AnimationPresetType
): Parcelable {
    companion object
}

/**
 * Lets callers reach the parcel creator as AnimationPreset.CREATOR through the empty companion.
 */
val AnimationPreset.Companion.CREATOR get() = parcelizeCreator<AnimationPreset>()
