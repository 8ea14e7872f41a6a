/*
 * Wraps a TemplateMakingState so it can be passed as Parcelable arguments. Its parcel form is just
 * the wrapped state's, written by the state's writeToParcel and read back by the state's CREATOR.
 */
package com.obdeno.melchi.tv.viewmodel.template.state

import android.os.Parcel
import android.os.Parcelable

data class TemplateMakingStateArgs(
    val templateMakingState: TemplateMakingState): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        templateMakingState.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateMakingStateArgs> {
        override fun createFromParcel(parcel: Parcel): TemplateMakingStateArgs {
            return TemplateMakingStateArgs(TemplateMakingState.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TemplateMakingStateArgs?> {
            return arrayOfNulls(size)
        }
    }
}
