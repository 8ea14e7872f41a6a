/*
 * Holds one overlay layer's settings and carries them across Android Parcel boundaries, while
 * Moshi maps it to and from JSON through OverlayJsonAdapter. A Parcel has no field names, so
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order and
 * encoding. Any mismatch shifts every later read. Each nullable non-string field is preceded by an
 * int flag, 0 for null and 1 for present. Strings carry their own null through writeString and
 * readString. The colors list is written as its flag, then its size, then each element in order.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so JSON input may leave out any member.
 */
@JsonClass(generateAdapter = true)
data class Overlay(
    val type: String? = null,
    val blend: String? = null,
    val opacity: Float? = null,
    val color: Color? = null,
    val points: Points? = null,
    val center: Point? = null,
    val ratio: Point? = null,
    val shape: String? = null,
    val extent_keyword: String? = null,
    val colors: List<GradientPoint>? = null,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeString(this.blend)
        if (this.opacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.opacity)
        }
        // Each nested value is written in place by its own writeToParcel, so its CREATOR must read
        // it back at this same position.
        if (this.color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.color.writeToParcel(parcel, 0)
        }
        if (this.points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.points.writeToParcel(parcel, 0)
        }
        if (this.center == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.center.writeToParcel(parcel, 0)
        }
        if (this.ratio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.ratio.writeToParcel(parcel, 0)
        }
        parcel.writeString(this.shape)
        parcel.writeString(this.extent_keyword)
        // The early return writes no size, which matches Creator returning before it reads one.
        if (this.colors == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // An empty list is written as flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        parcel.writeInt(this.colors.size)
        for (gradientPoint in this.colors) {
            gradientPoint.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<Overlay> {
        override fun createFromParcel(parcel: Parcel): Overlay {
            val type = parcel.readString()
            val blend = parcel.readString()
            // The flag is read before the value, as it was written; reading the float first would
            // misalign every later field.
            val opacity = if (parcel.readInt() == 0) null else parcel.readFloat()
            val color = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel)
            val points = if (parcel.readInt() == 0) null else Points.CREATOR.createFromParcel(parcel)
            val center = if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel)
            val ratio = if (parcel.readInt() == 0) null else Point.CREATOR.createFromParcel(parcel)
            val shape = parcel.readString()
            val extentKeyword = parcel.readString()
            if (parcel.readInt() == 0) {
                return Overlay(
                    type,
                    blend,
                    opacity,
                    color,
                    points,
                    center,
                    ratio,
                    shape,
                    extentKeyword,
                    null
                )
            }
            val size = parcel.readInt()
            // The size read above sets the capacity, and that many GradientPoint records are then
            // read back to back.
            val colors = ArrayList<GradientPoint>(size)
            for (index in 0 until size) {
                colors.add(GradientPoint.CREATOR.createFromParcel(parcel))
            }
            return Overlay(
                type,
                blend,
                opacity,
                color,
                points,
                center,
                ratio,
                shape,
                extentKeyword,
                colors
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Overlay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Overlay> = Creator()
    }
}
