/*
 * Describes a placement as an encoded origin, anchor point, position, scale, orientation and
 * per-axis rotations, and can be parcelled, turned into a rotation matrix or blended toward
 * another Transformation. Nested values are parcelled through their own writeToParcel and CREATOR
 * in one fixed order, so the reader and writer must list fields identically. rotationMatrix adds
 * each axis's orientation to its rotation angle, while interpolateTo blends every component
 * linearly.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.EncodedOrigin
import com.squareup.moshi.JsonClass
import glm_.glm
import glm_.mat4x4.Mat4

@JsonClass(generateAdapter = true)
data class Transformation(val encoded_origin: Int = EncodedOrigin.Types.TOP_LEFT.value,

                          val anchor_point: AnchorPoint = AnchorPoint(),

                          val position: Position = Position(),

                          val scale: Scale = Scale(),

                          val orientation: Orientation = Orientation(),

                          val x_rotation: Rotation = Rotation(),

                          val y_rotation: Rotation = Rotation(),

                          val z_rotation: Rotation = Rotation()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transformation> = object : Parcelable.Creator<Transformation> {
            override fun createFromParcel(`in`: Parcel): Transformation {
                // Reads in exactly the order writeToParcel writes: the origin int, then anchor
                // point, position, scale, orientation and the x, y, z rotations; any mismatch
                // shifts every later value.
                return Transformation(`in`.readInt(),
                        AnchorPoint.CREATOR.createFromParcel(`in`),
                        Position.CREATOR.createFromParcel(`in`),
                        Scale.CREATOR.createFromParcel(`in`),
                        Orientation.CREATOR.createFromParcel(`in`),
                        Rotation.CREATOR.createFromParcel(`in`),
                        Rotation.CREATOR.createFromParcel(`in`),
                        Rotation.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<Transformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(encoded_origin)
        // Every nested value receives flags 0, so the caller's flags are not passed on.
        anchor_point.writeToParcel(parcel, 0)
        position.writeToParcel(parcel, 0)
        scale.writeToParcel(parcel, 0)
        orientation.writeToParcel(parcel, 0)
        x_rotation.writeToParcel(parcel, 0)
        y_rotation.writeToParcel(parcel, 0)
        z_rotation.writeToParcel(parcel, 0)
    }

    /**
     * Each axis angle is the rotation's degree plus the matching orientation component, so degree
     * 60 with orientation 30 gives 90 degrees, about 1.5708 radians.
     */
    fun rotationMatrix(): Mat4 {
        // Degrees are converted to radians with acos(-1) as pi
        val xRotation = glm.rotateX(Mat4().identity(), ((x_rotation.degree + orientation.x)
                * Math.acos(-1.0).toFloat()) / 180.0f)
        val yRotation = glm.rotateY(Mat4().identity(), ((y_rotation.degree + orientation.y)
                * Math.acos(-1.0).toFloat()) / 180.0f)
        val zRotation = glm.rotateZ(Mat4().identity(), ((z_rotation.degree + orientation.z)
                * Math.acos(-1.0).toFloat()) / 180.0f)
        // Under glm's column-vector convention this product rotates a point about Z first, then X,
        // then Y, and reordering the factors changes the result.
        return yRotation * xRotation * zRotation
    }

    /**
     * Blends each component as start + (target - start) * ratio, so a position x of 0 moving to
     * 100 at ratio 0.25 gives 25. The ratio is not clamped, so values outside 0 to 1 extrapolate.
     * encoded_origin is taken from this instance, and the blended scale goes through fromVec3, so
     * its x and y come back as absolute values.
     */
    fun interpolateTo(toTrans: Transformation, ratio: Float): Transformation {
        return Transformation(
                encoded_origin = encoded_origin,
                anchor_point = AnchorPoint.fromVec3(
                        anchor_point.toVec3() + (toTrans.anchor_point.toVec3() - anchor_point.toVec3()) * ratio),
                position = Position.fromVec3(
                        position.toVec3() + (toTrans.position.toVec3() - position.toVec3()) * ratio),
                scale = Scale.fromVec3(
                        scale.toVec3() + (toTrans.scale.toVec3() - scale.toVec3()) * ratio),
                orientation = Orientation(
                        orientation.x + (toTrans.orientation.x - orientation.x) * ratio,
                        orientation.y + (toTrans.orientation.y - orientation.y) * ratio,
                        orientation.z + (toTrans.orientation.z - orientation.z) * ratio
                ),
                x_rotation = Rotation.fromDegree(
                        x_rotation.toDegree() +
                                (toTrans.x_rotation.toDegree() - x_rotation.toDegree()) * ratio
                ),
                y_rotation = Rotation.fromDegree(
                        y_rotation.toDegree() +
                                (toTrans.y_rotation.toDegree() - y_rotation.toDegree()) * ratio
                ),
                z_rotation = Rotation.fromDegree(
                        z_rotation.toDegree() +
                                (toTrans.z_rotation.toDegree() - z_rotation.toDegree()) * ratio
                )
        )
    }

}
