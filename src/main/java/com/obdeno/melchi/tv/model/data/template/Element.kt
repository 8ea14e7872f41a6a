/*
 * Describes one template element: its index, in/out timing, composition id, category, size, paths,
 * input data, and an optional input property and source media file. A generated Moshi adapter
 * decodes it from JSON, and Android passes it between components as a Parcelable. writeToParcel
 * and Creator.createFromParcel read and write fields in the same fixed order. Each nullable
 * non-string field is preceded by an int flag, 1 when present and 0 when null, and the reader
 * checks that flag before it reads the value. Any field that is added or moved must change in both
 * methods together.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Parcel
import android.os.Parcelable

import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Element (
    val elementId : String,
    val elementIndex : Int = 0,
    val elementInPoint : Float = 0.0f,
    val elementOutPoint : Float = 0.0f,
    val elementDuration : Float = 0.0f,
    val compId : String = "",
    val defaultData: String? = null,
    val dependFont : String? = null,
    val elementCategory : ElementCategory? = null,
    val fileName : String? = null,
    val height : Int? = null,
    val width : Int? = null,
    val path : String? = null,
    val inputData : String? = null,
    val inputProperty : InputProperty? = null,
    val inputOriginMediaFile : MediaFile? = null
): Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
    return 0
}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementId)
        parcel.writeInt(elementIndex)
        parcel.writeFloat(elementInPoint)
        parcel.writeFloat(elementOutPoint)
        parcel.writeFloat(elementDuration)
        parcel.writeString(compId)
        parcel.writeString(defaultData)
        parcel.writeString(dependFont)

        // The category is stored by its constant name and read back with valueOf, so the name must
        // match an existing ElementCategory constant.
        elementCategory?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: kotlin.run { parcel.writeInt(0) }

        parcel.writeString(fileName)
        height?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run { parcel.writeInt(0) }
        width?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run { parcel.writeInt(0) }
        parcel.writeString(path)
        parcel.writeString(inputData)
        inputProperty?.let {
            parcel.writeInt(1)
            // Nested objects are written inline into this same parcel, so their own reader must
            // consume exactly the bytes written here for the fields after them to line up.
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        inputOriginMediaFile?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
    }

    class Creator : Parcelable.Creator<Element> {
        override fun createFromParcel(parcel: Parcel): Element {
            // elementId and compId are non-null in the constructor, so a null string read for
            // either one throws here.
            return Element(
                parcel.readString()!!.toString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!.toString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // Any flag other than 0 counts as present, which covers the 1 that the writer
                    // emits.
                    0 -> null
                    else -> ElementCategory.valueOf(parcel.readString()!!)
                } , //elementCategory
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                } , //height
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                } , //width
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> InputProperty.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> MediaFile.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(i: Int): Array<Element?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Element> = Creator()
    }
}
