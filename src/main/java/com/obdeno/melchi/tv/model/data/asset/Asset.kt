/*
 * Asset is a JSON-mapped model that is also written to and read from an Android Parcel by hand.
 * writeToParcel and the Parcel constructor must handle every field in the same order. A nullable
 * scalar or object is written as a 0/1 presence int, followed by the value only when it is 1. A
 * list is written as a presence int, then its size, then each element through that element's own
 * writeToParcel. Nested dependItems use this same layout recursively, so a dependency tree is sent
 * as one flat stream.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.asset.color_filter.ColorFilterData
import com.squareup.moshi.JsonClass

/**
 * totalDownloadPercent defaults to the average of the asset's own and its dependencies' download
 * percents. For example, own 50 with dependencies at 100 and 0 gives (150 + 50) / 3 ≈ 66.67. With
 * no dependencies it equals downloadPercent.
 */
@JsonClass(generateAdapter = true)
data class Asset(
    val assetId: Int? = 0,
    val name: String? = null,
    val description: String? = null,
    val author: String? = null,
    val isDownload: Boolean = false,
    val downloadPercent: Float = 0f,
    var isDownloading: Boolean = false,
    val version: Float? = null,
    val isRecommend: Boolean? = false,
    val orderIndex: Int? = 0,
    val thumbnails: List<AssetFile>? = null,
    var assetStorePreview: List<AssetStorePreview>? = null,
    val category: AssetCategory? = null,
    val defaultExposed: Boolean? = null,
    var createdDate: String? = null,
    var modifiedDate: String? = null,
    var layersWithPreset: List<LayerWithPreset>? = null,
    val colorFilter: ColorFilterData? = null,
    val resourceFolder: String? = null,
    val resourceFile: String? = null,
    val dependItems: List<Asset>? = null,
    // Own progress plus the dependencies' progress, divided by the dependency count + 1
    val totalDownloadPercent: Float =
        ((dependItems?.sumOf { it.downloadPercent.toDouble() }?.toFloat() ?: 0f) + downloadPercent) /
            ((dependItems?.size ?: 0) + 1),
    var priority: Int = 0,
    val supportAspectRatios: List<String>? = null
): Parcelable {

    // Arguments are read in the exact order writeToParcel writes them. Any change to either side
    // must be made to both, or every later field will read the wrong bytes. Each `if
    // (parcel.readInt() != 0)` consumes a presence flag, and a 0 flag yields null without reading
    // a value. MutableList(size) uses the stored size to call the element creator that many times.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) MutableList(parcel.readInt()) { AssetFile.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) MutableList(parcel.readInt()) { AssetStorePreview.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) AssetCategory.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) MutableList(parcel.readInt()) { LayerWithPreset.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) ColorFilterData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) MutableList(parcel.readInt()) { CREATOR.createFromParcel(parcel) } else null,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // assetId is a nullable Int, so a 1 flag precedes the value and a lone 0 marks null.
        if (assetId != null) {
            parcel.writeInt(1)
            parcel.writeInt(assetId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(author)
        // Non-null Booleans are written as 1 or 0 with no presence flag, unlike the nullable ones
        // below.
        parcel.writeInt(if (isDownload) 1 else 0)
        parcel.writeFloat(downloadPercent)
        parcel.writeInt(if (isDownloading) 1 else 0)
        if (version != null) {
            parcel.writeInt(1)
            parcel.writeFloat(version)
        } else {
            parcel.writeInt(0)
        }
        if (isRecommend != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRecommend) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (orderIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderIndex)
        } else {
            parcel.writeInt(0)
        }
        // The reader rebuilds each element list from this size. A null list writes only the 0
        // flag, so no size follows it.
        if (thumbnails != null) {
            parcel.writeInt(1)
            parcel.writeInt(thumbnails.size)
            for (asset in thumbnails) {
                asset.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (assetStorePreview != null) {
            parcel.writeInt(1)
            // The `!!` is needed because assetStorePreview is a var, and Kotlin does not
            // smart-cast a mutable property after a null check.
            parcel.writeInt(assetStorePreview!!.size)
            for (assetStorePreview in assetStorePreview!!) {
                assetStorePreview.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (category != null) {
            parcel.writeInt(1)
            category.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (defaultExposed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultExposed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdDate)
        parcel.writeString(modifiedDate)
        if (layersWithPreset != null) {
            parcel.writeInt(1)
            // `!!` is needed here for the same reason: layersWithPreset is a var.
            parcel.writeInt(layersWithPreset!!.size)
            for (layerWithPreset in layersWithPreset!!) {
                layerWithPreset.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (colorFilter != null) {
            parcel.writeInt(1)
            colorFilter.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(resourceFolder)
        parcel.writeString(resourceFile)
        // Each dependency writes its full field layout, including its own dependItems, so the
        // reader recurses through CREATOR the same way.
        if (dependItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(dependItems.size)
            for (asset in dependItems) {
                asset.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The stored total is written as is, and the reader passes it straight into the
        // constructor. The default formula therefore does not run again when the asset is
        // unparcelled.
        parcel.writeFloat(totalDownloadPercent)
        parcel.writeInt(priority)
        // writeStringList pairs with createStringArrayList in the reader.
        parcel.writeStringList(supportAspectRatios)
    }

    // Returning 0 declares that no file descriptors are carried in this parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val DEFAULT_FONT_ASSET_ID = 355

        @JvmField
        val CREATOR = object : Parcelable.Creator<Asset> {
            override fun createFromParcel(parcel: Parcel) = Asset(parcel)
            // The array is typed nullable because newArray is expected to return an array of empty
            // slots.
            override fun newArray(size: Int) = arrayOfNulls<Asset?>(size)
        }
    }
}
