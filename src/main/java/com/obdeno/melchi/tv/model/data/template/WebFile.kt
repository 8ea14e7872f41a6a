/*
 * Immutable record of a web file's locations, download flags and size, serialized by Moshi and
 * passed between Android components as a Parcelable.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WebFile(
    val id: String? = null,
    val downloadURI: String? = null,
    val localDataUri: String? = null,
    val isDownload: Boolean = false,
    val isDownloading: Boolean = false,
    val originName: String? = null,
    val sizeBytes: Int? = null,
): Parcelable {
    /**
     * Declared empty so the CREATOR extension property below can be attached to the companion.
     */
    companion object
}

val WebFile.Companion.CREATOR get() = parcelizeCreator<WebFile>()
