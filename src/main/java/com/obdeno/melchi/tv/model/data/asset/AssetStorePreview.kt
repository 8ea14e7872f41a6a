/*
 * A parcelable, Moshi-serialized pair of an optional video file and an optional image file that
 * preview an asset in the store.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AssetStorePreview(
        val video: AssetFile? = null,
        val image: AssetFile? = null
): Parcelable {
    /**
     * The empty companion exists so the CREATOR extension below has something to attach to.
     */
    companion object
}

val AssetStorePreview.Companion.CREATOR get() = parcelizeCreator<AssetStorePreview>()
