/*
 * Carries the media loader's arguments as a Parcelable: which media types to load, what the pick
 * is for, and an optional template element. writeToParcel and CREATOR must keep the same order:
 * type name, then mode name, then a 0/1 flag, followed by the element only when the flag is 1.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.template.Element

data class MediaLoadStateArgs(
    val mediaLoadType: MediaLoadType = MediaLoadType.ALL,
    val mediaMoad: MediaCallMode = MediaCallMode.ADD_CLIP,
    val templateElement: Element? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaLoadStateArgs> =
            object : Parcelable.Creator<MediaLoadStateArgs> {
                override fun createFromParcel(parcel: Parcel): MediaLoadStateArgs {
                    return MediaLoadStateArgs(
                        MediaLoadType.valueOf(parcel.readString()!!),
                        MediaCallMode.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) Element.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<MediaLoadStateArgs?> {
                    return arrayOfNulls(size)
                }
            }

        enum class MediaLoadType {
            ALL, IMAGES, VIDEOS
        }


        enum class MediaCallMode {
            INITIALISE_CLIP, ADD_CLIP, ADD_TRACK, CHANGE_CLIP, CHANGE_TRACK, PARAMETER
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaLoadType.name)
        dest.writeString(mediaMoad.name)

        // The flag lets the reader know whether an element follows, so a null element writes
        // nothing after the 0.
        if (templateElement != null) {
            dest.writeInt(1)
            templateElement.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
