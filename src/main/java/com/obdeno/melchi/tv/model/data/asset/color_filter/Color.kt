/*
 * Holds one color as four optional float channels, a, b, g and r, which Moshi reads from JSON and
 * Android passes between components as a Parcelable. A Parcel is read back by position, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: a, b, g, r.
 * Each field goes out as an int flag, followed by the float only when the flag is 1.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * |{
 * |  "a": 0.25,
 * |  "b": 0,
 * |  "g": 0,
 * |  "r": 0
 * |}
 */
@JsonClass(generateAdapter = true)
data class Color(

    @Json(name = "a")
    val a: Float?,

    @Json(name = "b")
	val b: Float?,

    @Json(name = "g")
	val g: Float?,

    @Json(name = "r")
	val r: Float?

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * For example, a = 0.25 and b = null start the parcel with 1, 0.25f, 0, and no float is
	 * written for b.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if(a != null) {
		    parcel.writeInt(1)
		    parcel.writeFloat(a)
		} else {
		    parcel.writeInt(0)
		}

		if(b != null) {
		    parcel.writeInt(1)
		    parcel.writeFloat(b)
		} else {
		    parcel.writeInt(0)
		}

		if(g != null) {
		    parcel.writeInt(1)
		    parcel.writeFloat(g)
		} else {
		    parcel.writeInt(0)
		}

		if(r != null) {
		    parcel.writeInt(1)
		    parcel.writeFloat(r)
		} else {
		    parcel.writeInt(0)
		}
		
	}

	class Creator : Parcelable.Creator<Color> {

		/**
		 * Each readInt flag decides whether a float follows, so a channel written as absent comes
		 * back as null rather than 0.
		 */
		override fun createFromParcel(source: Parcel): Color {
			return Color(
				if(source.readInt() != 0) {
		            source.readFloat()
		        } else null,
				if(source.readInt() != 0) {
		            source.readFloat()
		        } else null,
				if(source.readInt() != 0) {
		            source.readFloat()
		        } else null,
				if(source.readInt() != 0) {
		            source.readFloat()
		        } else null
			)
		}

		override fun newArray(size: Int): Array<Color?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		final val CREATOR: Parcelable.Creator<Color> = Creator()
	}

}
