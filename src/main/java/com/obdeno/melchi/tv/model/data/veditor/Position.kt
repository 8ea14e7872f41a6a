/*
 * Holds a three-dimensional float point that converts to and from glm Vec3, float lists and
 * arrays, Moshi JSON and Android Parcels.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import glm_.vec3.Vec3

/**
 * 3차원 구조
 *
 * @property x x축
 * @property y y축
 * @property z z축
 */
@JsonClass(generateAdapter = true)
data class Position(
    val x: Float = 0F,
    val y: Float = 0F,
    val z: Float = 0F
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = Creator()

        fun fromVec3(v: Vec3): Position {
            return Position(v.x, v.y, v.z)
        }

        /**
         * A list shorter than three gives the origin (0, 0, 0); elements past the third are
         * ignored, so [1, 2, 3, 4] gives (1, 2, 3).
         */
        fun from(v: List<Float>): Position {
            return if (v.size < 3) {
                Position()
            } else {
                Position(v[0], v[1], v[2])
            }
        }
    }

    class Creator : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            // Reads x, y and z in the order writeToParcel writes them; changing either order would
            // swap axes.
            return Position(parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }

    fun toVec3(): Vec3 {
        return Vec3(x, y, z)
    }

    fun toArray(): FloatArray {
        return floatArrayOf(x, y, z)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeFloat(z)
    }
}
