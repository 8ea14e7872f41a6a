/*
 * Parcelable and Moshi-serializable pairing of a layer's JSON text with a layout preset. The Layer
 * is parsed lazily from that text on first access and is left out of parceling.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerJsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LayerWithPreset(
    val layerJsonString: String?,
    val layoutPreset: LayoutPreset,
) : Parcelable {

    @IgnoredOnParcel
    val layer by lazy {
        val moshi = Moshi.Builder().build()
        val adapter = LayerJsonAdapter(moshi)
        // Falls back to a default Layer when the JSON string is null or the adapter returns null.
        layerJsonString?.let { adapter.fromJson(it) } ?: Layer()
    }

    companion object
}

/**
 * Exposes the Parcelable CREATOR through the empty companion declared above.
 */
val LayerWithPreset.Companion.CREATOR get() = parcelizeCreator<LayerWithPreset>()
