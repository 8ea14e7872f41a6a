/*
 * Holds a crop rectangle, an encodedOrigin value and a start time in microseconds. It can be
 * written as JSON through Moshi and as an Android Parcel. The crop helpers work out size and
 * centre from the rectangle edges. writeToParcel and Creator.createFromParcel must keep the same
 * field order.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class InputProperty(
    val cropRectLeft : Float = 0f,
    val cropRectTop : Float = 0f,
    val cropRectRight : Float = 0f,
    val cropRectBottom : Float = 0f,
    val encodedOrigin: Int = 1,
    val startTimeUs: Long = 0L
) : Parcelable {
    /**
     * For example, left 10 and right 50 give a width of 40 and a centre X of 30. Nothing keeps
     * right above left, so a flipped rectangle gives a negative size.
     */
    fun cropWidth() = cropRectRight - cropRectLeft
    fun cropHeight() = cropRectBottom - cropRectTop
    fun cropCenterX() = (cropRectRight + cropRectLeft)/2f
    fun cropCenterY() = (cropRectBottom + cropRectTop)/2f

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or the values land in the
     * wrong fields. flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(cropRectLeft)
        parcel.writeFloat(cropRectTop)
        parcel.writeFloat(cropRectRight)
        parcel.writeFloat(cropRectBottom)
        parcel.writeInt(encodedOrigin)
        parcel.writeLong(startTimeUs)
    }

    class Creator : Parcelable.Creator<InputProperty> {
        override fun createFromParcel(`in`: Parcel): InputProperty {
            return InputProperty(
                cropRectLeft = `in`.readFloat(),
                cropRectTop = `in`.readFloat(),
                cropRectRight = `in`.readFloat(),
                cropRectBottom = `in`.readFloat(),
                encodedOrigin = `in`.readInt(),
                startTimeUs = `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<InputProperty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputProperty> = Creator()
    }
}
