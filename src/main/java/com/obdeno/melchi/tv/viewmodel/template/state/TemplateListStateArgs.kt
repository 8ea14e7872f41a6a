package com.obdeno.melchi.tv.viewmodel.template.state

import com.obdeno.melchi.tv.model.data.template.CREATOR
import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.template.TemplateCategory

data class TemplateListStateArgs(
    val templateCategory: TemplateCategory? = null,
    val selectedTemplateId: String? = null,
    val viewType: ViewType = ViewType.LIST
) : Parcelable {
    /**
     * Must read in the same order writeToParcel writes: category flag, category, selected id, view
     * type name.
     */
    constructor(parcel: Parcel) : this(
        templateCategory = if (parcel.readInt() != 0) {
            TemplateCategory.CREATOR.createFromParcel(parcel)
        } else null,
        selectedTemplateId = parcel.readString(),
        viewType = ViewType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 means a category follows, 0 means it is null.
        if (templateCategory != null) {
            parcel.writeInt(1)
            templateCategory.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(selectedTemplateId)
        // valueOf throws if the stored name no longer matches a ViewType constant.
        parcel.writeString(viewType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateListStateArgs> {
        override fun createFromParcel(parcel: Parcel): TemplateListStateArgs {
            return TemplateListStateArgs(parcel)
        }

        override fun newArray(size: Int): Array<TemplateListStateArgs?> {
            return arrayOfNulls(size)
        }
    }
}
