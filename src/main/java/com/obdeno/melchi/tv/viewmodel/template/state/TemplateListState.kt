package com.obdeno.melchi.tv.viewmodel.template.state

import com.obdeno.melchi.tv.model.data.template.CREATOR
import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateCategory

data class TemplateListState(
    val listFeaturedId: List<String> = emptyList(),
    val listTemplate: List<Template> = emptyList(),
    val templateCategory: TemplateCategory? = null,
    val selectedTemplateId: String? = null,
    val preSelectedTemplateId: String? = null,
    val selectedFeaturedTemplateId: String? = null,
    val viewType: ViewType = ViewType.LIST
) : MvRxState, Parcelable {

    /**
     * MvRx builds the initial state from the args through this constructor; featured ids and the
     * template list start empty.
     */
    constructor(args: TemplateListStateArgs) : this(
        templateCategory = args.templateCategory?.copy(),
        selectedTemplateId = args.selectedTemplateId,
        viewType = args.viewType
    )

    constructor(args: TemplateListStateArgs2) : this(
        listTemplate = args.listTemplate,
        templateCategory = args.templateCategory,
        selectedTemplateId = args.selectedTemplateId,
        viewType = args.viewType
    )


    /**
     * Keeps the order of listFeaturedId and drops ids with no matching template, so positions here
     * can differ from those in listTemplate.
     */
    val listFeaturedTemplate: List<Template> by lazy {
        listFeaturedId.mapNotNull { featuredId ->
            listTemplate.find { featuredId == it.templateId }
        }
    }

    /**
     * Index into listFeaturedTemplate, not listTemplate; null when no featured template has the
     * selected id.
     */
    val selectedFeaturedPosition: Int? by lazy {
        listFeaturedTemplate.indexOfFirst { it.templateId == selectedFeaturedTemplateId }.takeIf { it >= 0 }
    }

    val selectedTemplatePosition: Int? by lazy {
        listTemplate.indexOfFirst { it.templateId == selectedTemplateId }.takeIf { it >= 0 }
    }

    fun selectedTemplate(): Template {
        // Falls back to the first template when selectedTemplateId matches none.
        return listTemplate[selectedTemplatePosition ?: 0]
    }

    fun selectedFeaturedTemplate(): Template? {
        // Searches the whole list, so it works even when the id is absent from listFeaturedId.
        return listTemplate.firstOrNull { it.templateId == selectedFeaturedTemplateId }
    }

    val preSelectedTemplatePosition: Int? by lazy {
        listTemplate.indexOfFirst { it.templateId == preSelectedTemplateId }.takeIf { it >= 0 }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change must be made in
     * both.
     */
    constructor(parcel: Parcel) : this(
        listFeaturedId = parcel.createStringArrayList()!!,
        listTemplate = mutableListOf<Template>().apply {
            repeat(parcel.readInt()) {
                this.add(Template.CREATOR.createFromParcel(parcel))
            }
        },
        templateCategory = if (parcel.readInt() != 0) {
            TemplateCategory.CREATOR.createFromParcel(parcel)
        } else null,
        selectedTemplateId = parcel.readString(),
        preSelectedTemplateId = parcel.readString(),
        selectedFeaturedTemplateId = parcel.readString(),
        viewType = ViewType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(listFeaturedId)
        parcel.writeInt(listTemplate.size)
        listTemplate.forEach { it.writeToParcel(parcel, 0) }
        if (templateCategory != null) {
            parcel.writeInt(1)
            templateCategory.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(selectedTemplateId)
        parcel.writeString(preSelectedTemplateId)
        parcel.writeString(selectedFeaturedTemplateId)
        // Stored by enum name; renaming a constant makes valueOf throw when reading an older
        // parcel.
        parcel.writeString(viewType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateListState> {
        override fun createFromParcel(parcel: Parcel): TemplateListState {
            return TemplateListState(parcel)
        }

        override fun newArray(size: Int): Array<TemplateListState?> {
            return arrayOfNulls(size)
        }
    }
}
