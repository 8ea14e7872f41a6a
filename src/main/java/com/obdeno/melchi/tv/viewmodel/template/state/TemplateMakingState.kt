package com.obdeno.melchi.tv.viewmodel.template.state

import com.obdeno.melchi.tv.model.data.template.CREATOR
import android.os.Parcel
import android.os.Parcelable

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.template.Element
import com.obdeno.melchi.tv.model.data.template.Scene
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.utils.extensions.copy
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class TemplateMakingState constructor(
    val template: Template,

    val listScene: List<Scene> = emptyList(),
    val selectionSceneIndex: Int = 0,
    val selectionElementIndex: Int = 0,
    val isPopGallery: Boolean = false,
    val isPopKeyboard: Boolean = false,
    val isModified: Boolean = false,

    // Implementation Project Interface
    override val projectId: String? = null,
    override val projectTitle: String? = null,
    override val createTime: Long = DateTime().millis,

    //수정날짜
    override val modifiedDate: Long = DateTime().millis,

    //video file
    override val encodingDataUri: String? = null,

    //video thumbnail
    override val thumbnailUri: String? = null

) : MvRxState, Parcelable, IProjectData {

    /**
     * Rebuilds the state from args using copy() of the template and scenes. The three flags reset
     * to false, and a missing thumbnailUri falls back to the template's appListThumbnail download
     * URI.
     */
    constructor(args: TemplateMakingStateArgs) : this(
        args.templateMakingState.template.copy(),
        args.templateMakingState.listScene.copy(),
        args.templateMakingState.selectionSceneIndex,
        args.templateMakingState.selectionElementIndex,

        false,
        false,
        false,

        args.templateMakingState.projectId,
        args.templateMakingState.projectTitle,
        args.templateMakingState.createTime,
        args.templateMakingState.modifiedDate,
        args.templateMakingState.encodingDataUri,
        args.templateMakingState.thumbnailUri ?: args.templateMakingState.template.appListThumbnail?.downloadURI
    )

    /**
     * Evaluated on first access. With the default empty listScene, or an index past the end, this
     * throws IndexOutOfBoundsException.
     */
    val selectedScene by lazy {
        listScene[selectionSceneIndex]
    }

    /**
     * Needs a valid scene index and an element index within that scene's elements.
     */
    val selectedElement: Element by lazy {
        listScene[selectionSceneIndex].elements[selectionElementIndex]
    }

    /**
     * Field order here must match the positional reads in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template.writeToParcel(parcel, 0)
        parcel.writeInt(listScene.size)
        for (scene in listScene) {
            scene.writeToParcel(parcel, 0)
        }
        parcel.writeInt(selectionSceneIndex)
        parcel.writeInt(selectionElementIndex)
        // Booleans are written as 1 or 0 and read back as non-zero.
        parcel.writeInt(if (isPopGallery) 1 else 0)
        parcel.writeInt(if (isPopKeyboard) 1 else 0)
        parcel.writeInt(if (isModified) 1 else 0)

        // Implementation Project Interface
        parcel.writeString(projectId)
        parcel.writeString(projectTitle)
        // Written explicitly so a restored state keeps its times instead of the construction-time
        // defaults.
        parcel.writeLong(createTime)
        parcel.writeLong(modifiedDate)
        parcel.writeString(encodingDataUri)
        parcel.writeString(thumbnailUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateMakingState> {
        override fun createFromParcel(parcel: Parcel): TemplateMakingState {
            val template = Template.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val listScene = ArrayList<Scene>(size)
            repeat(size) {
                listScene.add(Scene.CREATOR.createFromParcel(parcel))
            }
            // Arguments are read in write order and passed positionally, so reordering constructor
            // parameters breaks restore.
            return TemplateMakingState(
                template,
                listScene,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateMakingState?> {
            return arrayOfNulls(size)
        }
    }
}
