/*
 * Wraps a single TemplateMakingState so it can travel as a Parcelable, handing both writing and
 * reading entirely to that state's own parcel methods.
 */
package com.obdeno.melchi.tv.viewmodel.template.state

import android.os.Parcel
import android.os.Parcelable

data class TemplateEncodeArgs (
    val templateMakingState: TemplateMakingState
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateEncodeArgs> {
            override fun createFromParcel(parcel: Parcel): TemplateEncodeArgs {
                return TemplateEncodeArgs(
                    TemplateMakingState.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TemplateEncodeArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flags are passed as 0 rather than forwarded, so the nested state is written the same way
        // whatever flags this call receives.
        templateMakingState.writeToParcel(parcel, 0)
    }
}
