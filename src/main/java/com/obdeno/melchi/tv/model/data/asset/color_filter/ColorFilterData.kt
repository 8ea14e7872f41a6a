/*
 * Groups an optional list of Filter entries and an optional Overlay, parsed by its Moshi adapter
 * and made Parcelable. The parcel layout nests the children. It starts with the list's presence
 * flag, then its size, then a flag before each element's own writeToParcel output. The overlay's
 * flag and data come last. createFromParcel reads in exactly this order and delegates each child
 * to Filter.CREATOR or Overlay.CREATOR.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorFilterData(

	@Json(name = "filter")
	val filter: List<Filter?>? = null,

	@Json(name = "overlay")
	val overlay: Overlay? = null

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if(filter != null) {
		    parcel.writeInt(1)
		    // The size tells the reader how many element flags to consume and lets it preallocate;
		    // a list [f, null] writes 1, 2, 1, f's data, 0.
		    parcel.writeInt(filter.size)
		    filter.forEach {
			    if(it != null) {
		            parcel.writeInt(1)
		            it.writeToParcel(parcel, 0)
		        } else {
		            parcel.writeInt(0)
		        }

			}
		} else {
		    parcel.writeInt(0)
		}

		if(overlay != null) {
		    parcel.writeInt(1)
		    overlay.writeToParcel(parcel, 0)
		} else {
		    parcel.writeInt(0)
		}
		
	}

	class Creator : Parcelable.Creator<ColorFilterData> {

		override fun createFromParcel(source: Parcel): ColorFilterData {
			return ColorFilterData(
				if(source.readInt() != 0) {
					val size = source.readInt()
			        val filter: ArrayList<Filter?> = ArrayList<Filter?>(size)
					for (i in 0 until size) {
	    			    // A zero flag puts null into the list instead of skipping it, so element
	    			    // positions survive the round trip.
	    			    filter.add(if(source.readInt() != 0) {
	                        Filter.CREATOR.createFromParcel(source)
	                    } else null)
	                }
	        	    filter
	            } else null,
				if(source.readInt() != 0) {
		            Overlay.CREATOR.createFromParcel(source)
		        } else null
			)
		}

		override fun newArray(size: Int): Array<ColorFilterData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		final val CREATOR: Parcelable.Creator<ColorFilterData> = Creator()
	}

}
