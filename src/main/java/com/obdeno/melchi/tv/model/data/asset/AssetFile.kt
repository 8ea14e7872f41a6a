/*
 * Parcelable, JSON-mapped value holding a file's seq, usage, download URI and size.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AssetFile(val seq:Int = 0,
                     val fileUsage:String? = "",
                     val fileDownloadUri:String = "",
                     val fileSize:String = ""
): Parcelable {
    companion object
}

/**
 * The empty companion exists so CREATOR can be declared on it as an extension property.
 */
val AssetFile.Companion.CREATOR get() = parcelizeCreator<AssetFile>()
