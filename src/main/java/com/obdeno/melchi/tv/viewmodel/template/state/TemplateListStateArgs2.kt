package com.obdeno.melchi.tv.viewmodel.template.state

import com.obdeno.melchi.tv.model.data.template.CREATOR
import android.os.Parcel
import android.os.Parcelable

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateCategory

/**
 * The Parcel layout is written by hand, so writeToParcel and createFromParcel must keep the same
 * field order.
 */
data class TemplateListStateArgs2 (
    val templateCategory: TemplateCategory?,
    val selectedTemplateId: String? = null,
    val listTemplate: List<Template> = emptyList(),
    val viewType: ViewType,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether the nullable category follows
        if (templateCategory != null) {
            parcel.writeInt(1)
            templateCategory.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(selectedTemplateId)
        // The count goes first so the reader knows how many templates follow; an empty list writes
        // just 0.
        parcel.writeInt(listTemplate.size)
        for (template in listTemplate) {
            template.writeToParcel(parcel, 0)
        }
        // Stored by enum name, so renaming a ViewType constant makes valueOf throw on restore.
        parcel.writeString(viewType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateListStateArgs2> {
        override fun createFromParcel(parcel: Parcel): TemplateListStateArgs2 {
            val templateCategory = if (parcel.readInt() != 0) TemplateCategory.CREATOR.createFromParcel(parcel) else null
            val selectedTemplateId = parcel.readString()
            val size = parcel.readInt()
            val listTemplate = ArrayList<Template>(size)
            repeat(size) {
                listTemplate.add(Template.CREATOR.createFromParcel(parcel))
            }
            // Never null here because writeToParcel always writes viewType.name.
            val viewType = ViewType.valueOf(parcel.readString()!!)
            return TemplateListStateArgs2(templateCategory, selectedTemplateId, listTemplate, viewType)
        }

        override fun newArray(size: Int): Array<TemplateListStateArgs2?> {
            return arrayOfNulls(size)
        }
    }
}
