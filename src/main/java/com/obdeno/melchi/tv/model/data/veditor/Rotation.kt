/*
 * Stores an angle as whole turns plus a remainder and converts it to and from total degrees.
 * writeToParcel writes revolution and then degree to a Parcel, and CREATOR reads them back in the
 * same order.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rotation(
    val revolution: Int = 0,  //몇바퀴
    val degree: Float = 0f
) : Parcelable {
    companion object {
        /**
         * Splits by truncation, so the sign carries through: 810.5 gives 2 and 90.5, and -450
         * gives -1 and -90; toDegree rebuilds both.
         */
        fun fromDegree(degree: Float): Rotation = Rotation(
            revolution = degree.toInt() / 360,
            degree = degree % 360f
        )
        @JvmField
        val CREATOR: Parcelable.Creator<Rotation> = object : Parcelable.Creator<Rotation> {
            override fun createFromParcel(source: Parcel): Rotation = Rotation(source.readInt(), source.readFloat())
            override fun newArray(size: Int): Array<Rotation?> = arrayOfNulls(size)
        }
    }

    fun toDegree(): Float = revolution.times(360f).plus(degree)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(revolution)
        writeFloat(degree)
    }
}
