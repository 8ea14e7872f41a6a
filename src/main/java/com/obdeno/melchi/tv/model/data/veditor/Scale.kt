/*
 * Holds a three-axis scale, each axis defaulting to 100, and converts it to and from Parcels,
 * lists, glm vectors and float arrays; the Parcel writer and the CREATOR reader share x, y, z
 * order.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import glm_.vec3.Vec3
import kotlin.math.abs

@JsonClass(generateAdapter = true)
data class Scale(val x: Float = 100f,
                 val y: Float = 100f,
                 val z: Float = 100f) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Scale> = object : Parcelable.Creator<Scale> {
            override fun createFromParcel(`in`: Parcel): Scale {
                return Scale(`in`.readFloat(), `in`.readFloat(), `in`.readFloat())
            }

            override fun newArray(size: Int): Array<Scale?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * x and y become absolute values while z keeps its sign, so Vec3(-50, 20, -10) yields
         * Scale(50, 20, -10).
         */
        fun fromVec3(v: Vec3): Scale {
            return Scale(abs(v.x), abs(v.y), v.z)
        }

        /**
         * A list shorter than three gives the all-100 default, and entries past the third are
         * ignored.
         */
        fun from(v: List<Float>): Scale {
            if (v.size < 3)
                return Scale()
            return Scale(v[0], v[1], v[2])
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeFloat(z)
    }

    fun toVec3(): Vec3 {
        return Vec3(x, y, z)
    }

    fun toArray(): FloatArray {
        return floatArrayOf(x, y, z)
    }
}
