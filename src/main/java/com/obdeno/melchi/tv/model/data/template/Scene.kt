/*
 * Parcelable, JSON-mapped scene holding its element list, preview frame and index, plus an
 * optional thumbnail URI that defaults to null when absent.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Scene(
    val elements: List<Element>,
    val previewFrame: Int,
    val sceneIndex: Int,
    val thumbnailUri: String? = null
): Parcelable {
    companion object
}

val Scene.Companion.CREATOR get() = parcelizeCreator<Scene>()
