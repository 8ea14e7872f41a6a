/*
 * Immutable pair of optional image and video web files that can be sent as JSON through Moshi or
 * passed between Android components as a Parcelable.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Preview(
    val image: WebFile?,
    val video: WebFile?
) : Parcelable {
    companion object
}

/**
 * Gives the empty companion a CREATOR so parcel code can rebuild Preview instances.
 */
val Preview.Companion.CREATOR get() = parcelizeCreator<Preview>()
