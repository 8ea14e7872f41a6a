/*
 * Holds an optional Color and an optional float stop. Moshi reads it from JSON, and it travels
 * through an Android Parcel as a presence flag before each present value, color first, then stop.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradientPoint(
    val color: Color? = null,
    val stop: Float? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Color writes itself inline, so its layout must match Color.CREATOR. A null field writes only
     * its 0 flag; for example, GradientPoint(null, 0.25f) writes 0, 1, 0.25f.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        if (color != null) {
            parcel.writeInt(1)
            color.writeToParcel(parcel,0)
        } else {
            parcel.writeInt(0)
        }
        if (stop != null) {
            parcel.writeInt(1)
            parcel.writeFloat(stop)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GradientPoint> {
        override fun createFromParcel(source: Parcel): GradientPoint {
            var color : Color? = null
            if (source.readInt() != 0) {
                color = Color.CREATOR.createFromParcel(source)
            }
            var stop : Float? = null
            if (source.readInt() != 0) {
                stop = source.readFloat()
            }
            return GradientPoint(color, stop)
        }

        override fun newArray(size: Int): Array<GradientPoint?> {
            return arrayOfNulls(size)
        }
    }

}
