/*
 * Pairs a CustomScroller with its ScrollMode, as state that can be parceled and stored as JSON.
 */
package com.obdeno.melchi.tv.viewmodel.state

import android.os.Parcelable
import com.obdeno.melchi.tv.utils.view.CustomScroller
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Scrolling(
    val scroller: CustomScroller,
    val mode: ScrollMode
) : Parcelable
