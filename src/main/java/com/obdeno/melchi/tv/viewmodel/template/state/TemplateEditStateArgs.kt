/*
 * Carries the media file and template element handed to the edit screen across a Parcel, writing
 * each nested object's own parcel data in sequence and reading it back through that type's
 * CREATOR.
 */
package com.obdeno.melchi.tv.viewmodel.template.state

import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.template.Element

/**
 * TemplateEditFragment 에 넘어오는 Argument Data
 */
data class TemplateEditStateArgs(
    val editMediaFile : MediaFile,
    val templateEditElement : Element

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateEditStateArgs> {
            override fun createFromParcel(parcel: Parcel): TemplateEditStateArgs {
                return TemplateEditStateArgs(
                    MediaFile.CREATOR.createFromParcel(parcel),
                    Element.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TemplateEditStateArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The media file must be written before the element because createFromParcel reads them in
        // this same order; swapping either side would misalign the fields.
        editMediaFile.writeToParcel(parcel, 0)
        templateEditElement.writeToParcel(parcel, 0)
    }
}
