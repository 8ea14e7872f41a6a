/*
 * Launch arguments for the template media screen, made Parcelable by hand. writeToParcel writes
 * both enum names as strings, then a 1 or 0 flag followed by the Element when present; CREATOR
 * reads them back in that same order.
 */
package com.obdeno.melchi.tv.ui.template.editor

import android.os.Parcel
import android.os.Parcelable

import com.obdeno.melchi.tv.model.data.template.Element

data class TemplateMediaStateArgs (
    val mediaLoadType: TemplateMediaLoadType = TemplateMediaLoadType.ALL, //加载全部
    val mediaMoad: TemplateMediaCallMode = TemplateMediaCallMode.ADD_CLIP,
    val templateElement: Element? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaLoadType.name)
        dest.writeString(mediaMoad.name)
        // The int flag tells the reader whether Element data follows.
        if (templateElement != null) {
            dest.writeInt(1)
            templateElement.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        enum class TemplateMediaLoadType{
            ALL, IMAGES, VIDEOS
        }

        enum class TemplateMediaCallMode {
            INITIALISE_CLIP,
            ADD_CLIP,
            ADD_TRACK,
            CHANGE_CLIP,
            CHANGE_TRACK,
            PARAMETER
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateMediaStateArgs> = object : Parcelable.Creator<TemplateMediaStateArgs> {
            // Reads must mirror the write order; valueOf throws on an unknown name and !! throws
            // on a null string.
            override fun createFromParcel(parcel: Parcel) = TemplateMediaStateArgs(
                TemplateMediaLoadType.valueOf(parcel.readString()!!),
                TemplateMediaCallMode.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) {
                    Element.CREATOR.createFromParcel(parcel)
                } else null
            )

            override fun newArray(size: Int) = arrayOfNulls<TemplateMediaStateArgs?>(size)
        }
    }
}
