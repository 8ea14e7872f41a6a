/*
 * Holds an optional width and height with JSON and Parcelable support; a missing side stays null.
 */
package com.obdeno.melchi.tv.model.data.common

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BoxSize(
    val width: Int? = null,
    val height: Int? = null
): Parcelable {
    companion object
}

val BoxSize.Companion.CREATOR get() = parcelizeCreator<BoxSize>()
