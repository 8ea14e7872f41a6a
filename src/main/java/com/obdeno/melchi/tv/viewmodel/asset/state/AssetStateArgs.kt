/*
 * Parcelable arguments with a required category and optional display settings; its defaults match
 * those in AssetState.
 */
package com.obdeno.melchi.tv.viewmodel.asset.state

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssetStateArgs(
    val assetCategory: AssetCategory,
    val defaultExposed: Boolean? = null,
    val isEntire: Boolean = false,
    val aspectRatio: String = "16:9"
): Parcelable
