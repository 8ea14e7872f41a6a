/*
 * Defines a closed set of Parcelable singleton messages. Each one carries a string resource id, so
 * it can travel through a Bundle and be shown by resId.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize

import com.obdeno.melchi.tv.R

sealed class MsgState(@StringRes val resId: Int): Parcelable{
    @Parcelize
    object DiveMustOverHalfSeconds: MsgState(R.string.divide_must_over_half_seconds)

    @Parcelize
    object DiveMustInFocus: MsgState(R.string.divide_must_in_focus)

    @Parcelize
    object BackMoreClose: MsgState(R.string.more_back_finsh)
}
