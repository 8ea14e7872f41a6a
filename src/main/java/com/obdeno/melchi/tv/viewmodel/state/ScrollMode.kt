/*
 * Lists the kinds of scroll that Scrolling state can carry. Each constant has its own JSON name.
 * Parceling writes the constant's name and reads it back through valueOf.
 */
package com.obdeno.melchi.tv.viewmodel.state

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class ScrollMode : Parcelable {
    @Json(name = "Scroll")
    SCROLL,

    @Json(name = "Fling")
    FLING,

    @Json(name = "UndoRedoScroll")
    UNDO_REDO_SCROLL,

    @Json(name = "FocusScroll")
    FOCUS_SCROLL,

    @Json(name = "SmoothScroll")
    SMOOTH_SCROLL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScrollMode> {
            // valueOf must find the exact name written by writeToParcel, so renaming a constant
            // makes older parcels fail with IllegalArgumentException. A null string throws at the
            // !! instead.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ScrollMode?>(size)
        }
    }
}
