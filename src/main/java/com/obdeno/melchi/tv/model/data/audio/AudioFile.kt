/*
 * Holds an optional asset and media file plus a playing flag, read from JSON by a Moshi adapter
 * and passed between Android components as a Parcelable.
 */
package com.obdeno.melchi.tv.model.data.audio

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AudioFile(
    val asset: Asset? = null,
    val mediaFile:MediaFile? = null,
    val isPlaying:Boolean = false,
): Parcelable {
    /**
     * The empty companion exists so that the CREATOR extension property below has something to
     * attach to.
     */
    companion object
}

val AudioFile.Companion.CREATOR get() = parcelizeCreator<AudioFile>()
