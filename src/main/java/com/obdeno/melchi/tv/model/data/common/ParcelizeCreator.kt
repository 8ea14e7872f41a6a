package com.obdeno.melchi.tv.model.data.common

import android.os.Parcelable

/**
 * The CREATOR field the Parcelize plugin writes into T, which Kotlin source cannot name directly. Each @Parcelize
 * class that callers read with X.CREATOR exposes it as an extension on its companion.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelizeCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
