/*
 * Holds optional color adjustment values: a nested Point for blur and nine nullable floats. Moshi
 * maps it to and from JSON through its own adapter, and it flattens itself into an Android Parcel
 * and back through CREATOR. Every property defaults to null, so an absent key or an unset value
 * stays null. The Parcel form is a fixed sequence of presence flags and values, so writeToParcel
 * and createFromParcel must list the fields in the same order.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Every property is optional with a null default, and the JSON keys use the same snake_case names
 * as the properties.
 */
@JsonClass(generateAdapter = true)
data class Filter(
    val blur: Point? = null,
    val brightness: Float? = null,
    val contrast: Float? = null,
    val saturate: Float? = null,
    val grayscale: Float? = null,
    val hue_rotate: Float? = null,
    val opacity: Float? = null,
    val sepia: Float? = null,
    val saturated_brightness: Float? = null,
    val invert: Float? = null
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes an int flag for each field, 1 if present and 0 if null, followed by the value only
     * when present. For example, a Filter with only brightness = 0.5 writes 0, then 1 and 0.5f,
     * then eight 0 flags. The flags parameter is ignored.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        if (blur != null) {
            parcel.writeInt(1)
            // Point writes the blur value inline, so its layout must stay in step with
            // Point.CREATOR reading it back.
            blur.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (brightness != null) {
            parcel.writeInt(1)
            parcel.writeFloat(brightness!!)

        } else {
            parcel.writeInt(0)
        }
        if (contrast != null) {
            parcel.writeInt(1)
            parcel.writeFloat(contrast!!)
        } else {
            parcel.writeInt(0)
        }
        if (saturate != null) {
            parcel.writeInt(1)
            parcel.writeFloat(saturate!!)

        } else {
            parcel.writeInt(0)
        }

        if (grayscale != null) {
            parcel.writeInt(1)
            parcel.writeFloat(grayscale!!)
        } else {
            parcel.writeInt(0)
        }

        if (hue_rotate != null) {
            parcel.writeInt(1)
            parcel.writeFloat(hue_rotate!!)

        } else {
            parcel.writeInt(0)
        }
        if (opacity != null) {
            parcel.writeInt(1)
            parcel.writeFloat(opacity!!)
        } else {
            parcel.writeInt(0)
        }
        if (sepia != null) {
            parcel.writeInt(1)
            parcel.writeFloat(sepia!!)

        } else {
            parcel.writeInt(0)
        }

        if (saturated_brightness != null) {
            parcel.writeInt(1)
            parcel.writeFloat(saturated_brightness!!)

        } else {
            parcel.writeInt(0)
        }
        if (invert != null) {
            parcel.writeInt(1)
            parcel.writeFloat(invert!!)
        } else {
            parcel.writeInt(0)
        }


    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any nonzero flag counts as
     * present, and a zero flag consumes no value, so one field out of order shifts every later
     * read.
     */
    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(source: Parcel): Filter {
            var blurr: Point? = null
            if (source.readInt() != 0) {
                blurr = Point.CREATOR.createFromParcel(source)

            }
            var bright: Float? = null
            if (source.readInt() != 0) {
                bright = source.readFloat()

            }
            var contra: Float? = null
            if (source.readInt() != 0) {
                contra = source.readFloat()

            }

            var satura: Float? = null
            if (source.readInt() != 0) {
                satura = source.readFloat()

            }
            var grays: Float? = null
            if (source.readInt() != 0) {
                grays = source.readFloat()

            }
            var hue_rotat: Float? = null
            if (source.readInt() != 0) {
                hue_rotat = source.readFloat()

            }
            var opaci: Float? = null
            if (source.readInt() != 0) {
                opaci = source.readFloat()

            }
            var seepi: Float? = null
            if (source.readInt() != 0) {
                seepi = source.readFloat()

            }
            var saturated_brightnes: Float? = null
            if (source.readInt() != 0) {
                saturated_brightnes = source.readFloat()

            }
            var invert_float: Float? = null
            if (source.readInt() != 0) {
                invert_float = source.readFloat()

            }

            return Filter(
                blurr,
               bright,
                contra,
                satura,
                grays,
                hue_rotat,
                opaci,
                seepi,
                saturated_brightnes,
                invert_float,
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
