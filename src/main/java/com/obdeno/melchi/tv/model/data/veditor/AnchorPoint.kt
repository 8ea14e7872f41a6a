/*
 * A three-component float point that is parcelable, serialized to JSON through Moshi, and
 * convertible to and from Vec3, float lists and float arrays.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.squareup.moshi.JsonClass
import glm_.vec3.Vec3
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true
)
data class AnchorPoint(
    val x: Float = 50f,
    val y: Float = 50f,
    val z: Float = 0f
) : Parcelable {

    companion object {
        fun fromVec3(v: Vec3): AnchorPoint = AnchorPoint(v.x, v.y, v.z)

        /**
         * Lists shorter than three give the default point (50, 50, 0), and elements past the third
         * are ignored.
         */
        fun from(v: List<Float>): AnchorPoint {
            if (v.size < 3)
                return AnchorPoint()
            return AnchorPoint(v[0], v[1], v[2])
        }
    }

    fun toVec3(): Vec3 = Vec3(x, y, z)
    fun toArray() = floatArrayOf(x, y, z)
}

val AnchorPoint.Companion.CREATOR get() = parcelizeCreator<AnchorPoint>()
