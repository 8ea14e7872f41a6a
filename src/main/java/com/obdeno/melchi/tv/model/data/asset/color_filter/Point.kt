/*
 * Holds an optional x and y float pair that the generated Moshi adapter builds from JSON and that
 * Android can carry in a Parcel, writing and reading both fields in the same fixed order.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    val x: Float? = null,
    val y: Float? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null
    )

    /**
     * Each field goes out as an int flag, 1 for present or 0 for null, followed by the float only
     * when present, so Point(1.5f, null) writes 1, 1.5f, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (x != null) {
            parcel.writeInt(1)
            parcel.writeFloat(x)
        } else {
            parcel.writeInt(0)
        }
        if (y != null) {
            parcel.writeInt(1)
            parcel.writeFloat(y)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel): Point {
            return Point(parcel)
        }

        override fun newArray(size: Int): Array<Point?> {
            return arrayOfNulls(size)
        }
    }

}
