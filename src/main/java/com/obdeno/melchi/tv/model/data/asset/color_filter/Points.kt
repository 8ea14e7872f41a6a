/*
 * Holds optional start and end Points, with Moshi JSON support and a Parcel form that nests each
 * Point's own flagged encoding inline.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Points(
    val start: Point? = null,
    val end: Point? = null
) : Parcelable {
    /**
     * Each Point is read straight through Point.CREATOR after its flag, so no type name is in the
     * stream and the order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Point.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Point.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Points(start, null) writes 1, then start's own flag-and-float bytes, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (start != null) {
            parcel.writeInt(1)
            start.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (end != null) {
            parcel.writeInt(1)
            end.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Points> {
        override fun createFromParcel(parcel: Parcel): Points {
            return Points(parcel)
        }

        override fun newArray(size: Int): Array<Points?> {
            return arrayOfNulls(size)
        }
    }

}
