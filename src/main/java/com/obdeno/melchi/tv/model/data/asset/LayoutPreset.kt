/*
 * Describes how one item is placed and styled: anchor, rotate, scale and translate values as float
 * lists, plus resolution, target size, opacity and two strings. Moshi builds it from JSON, and it
 * also travels between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any added,
 * removed or reordered field must be changed in both methods together, or every later value is
 * read from the wrong position.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutPreset(val assetId: Int,
                        val anchorList: List<Float>,
                        val hRes: Float,
                        val vRes: Float,
                        val name: String,
                        val opacity: Float,
                        val rType: String,
                        val rotateList: List<Float>,
                        val scaleList: List<Float>,
                        val targetHeight: Float,
                        val targetWidth: Float,
                        val translateList: List<Float>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(assetId)
        // Each list is written as its length followed by its elements, so the reader knows how
        // many floats belong to it; for example, [0.5, 0.5] becomes the int 2, then 0.5, then 0.5.
        parcel.writeInt(anchorList.size)
        for (f in anchorList) parcel.writeFloat(f)
        parcel.writeFloat(hRes)
        parcel.writeFloat(vRes)
        parcel.writeString(name)
        parcel.writeFloat(opacity)
        parcel.writeString(rType)
        parcel.writeInt(rotateList.size)
        for (f in rotateList) parcel.writeFloat(f)
        parcel.writeInt(scaleList.size)
        for (f in scaleList) parcel.writeFloat(f)
        parcel.writeFloat(targetHeight)
        parcel.writeFloat(targetWidth)
        parcel.writeInt(translateList.size)
        for (f in translateList) parcel.writeFloat(f)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator through the static field named CREATOR, which naming
     * the companion object this way supplies.
     */
    companion object CREATOR : Parcelable.Creator<LayoutPreset> {
        override fun createFromParcel(parcel: Parcel): LayoutPreset {
            val assetId : Int = parcel.readInt()
            // This one variable is reused for the length prefix of each of the four lists.
            var size : Int = parcel.readInt()
            val anchorList : ArrayList<Float> = ArrayList(size)
            for (i : Int in 0 until size) anchorList.add(parcel.readFloat())
            val hRes : Float = parcel.readFloat()
            val vRes : Float = parcel.readFloat()
            val name : String? = parcel.readString()
            val opacity : Float = parcel.readFloat()
            val rType : String? = parcel.readString()
            size = parcel.readInt()
            val rotateList : ArrayList<Float> = ArrayList(size)
            for (i : Int in 0 until size) rotateList.add(parcel.readFloat())
            size = parcel.readInt()
            val scaleList : ArrayList<Float> = ArrayList(size)
            for (i : Int in 0 until size) scaleList.add(parcel.readFloat())
            val targetHeight : Float = parcel.readFloat()
            val targetWidth : Float = parcel.readFloat()
            size = parcel.readInt()
            val translateList : ArrayList<Float> = ArrayList(size)
            for (i : Int in 0 until size) translateList.add(parcel.readFloat())

            // The constructor needs non-null strings, so a null name or rType read from the parcel
            // throws NullPointerException here.
            return LayoutPreset(assetId, anchorList, hRes, vRes, name!!, opacity, rType!!, rotateList, scaleList, targetHeight, targetWidth, translateList)
        }

        override fun newArray(size: Int): Array<LayoutPreset?> {
            return arrayOfNulls(size)
        }
    }
}
