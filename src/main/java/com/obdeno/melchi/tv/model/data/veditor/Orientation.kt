/*
 * Holds three float components that default to zero. Moshi serializes them through a generated
 * adapter, and they convert to and from glm Vec3 or a FloatArray.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import kotlinx.android.parcel.Parcelize

import com.squareup.moshi.JsonClass

import glm_.vec3.Vec3

@JsonClass(generateAdapter = true)
@Parcelize
data class Orientation(
    val x: Float = 0f,
    val y: Float = 0f,
    val z: Float = 0f
): Parcelable {
    /**
     * Components stay in x, y, z order, so index 0 holds x.
     */
    fun toArray(): FloatArray = floatArrayOf(x, y, z)

    fun toVec3() = Vec3(x, y, z)

    companion object{
        fun fromVec3(v: Vec3) = Orientation(v.x, v.y, v.z)
    }
}

val Orientation.Companion.CREATOR get() = parcelizeCreator<Orientation>()
