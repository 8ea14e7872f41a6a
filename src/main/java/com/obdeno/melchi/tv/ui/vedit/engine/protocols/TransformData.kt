/*
 * Builds a JSON-serializable snapshot of a layer's transform at a given timeline time, in
 * composition pixels. The layer's position is scaled to the composition size. When a parent layer
 * is present, the child's position is instead taken from the parent's model matrix, rotations and
 * orientations are added, and scales are multiplied. Text layers under a TextStyle parent with a
 * 0x0 view box get one composition-relative scale instead of per-axis scales.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.Orientation
import com.obdeno.melchi.tv.model.data.veditor.Rotation
import com.obdeno.melchi.tv.model.data.veditor.getTransformation
import com.squareup.moshi.JsonClass
import glm_.glm
import glm_.mat4x4.Mat4
import glm_.vec3.Vec3

/**
 * Moshi generates the adapter for this class. Scale values are percentages: 100 means unscaled,
 * which is why build divides them by 100 before composing matrices.
 */
@JsonClass(generateAdapter = true)
data class TransformData(
        val encoded_origin: Int = EncodedOrigin.Types.TOP_LEFT.value,

        val position: FloatArray = floatArrayOf(0F, 0F, 0F),

        val orientation: FloatArray = floatArrayOf(0F, 0F, 0F),

        val scale: FloatArray? = floatArrayOf(100F, 100F, 100F),

        val scale_x: Float? = null,

        val scale_units: String = "source",

        val anchor_point: FloatArray = floatArrayOf(50F, 50F ,0F),

        val x_rotation: Rotation = Rotation(0, 0f),

        val y_rotation: Rotation = Rotation(0, 0f),

        val z_rotation: Rotation = Rotation(0, 0f)
) {
    companion object {
        fun build(
                layer: Layer,
                parentLayer: Layer?,
                compositionWidth: Int,
                compositionHeight: Int,
                timeLineMicroSeconds: Long
        ): TransformData {
            val transformation = layer.getTransformation(timeLineMicroSeconds)
            // The stored position is treated as a fraction of the composition, so (0.5, 0.5) in
            // 1920x1080 gives (960, 540). Multiplying by 0 also zeroes z.
            var position = Vec3(transformation.position.toVec3())
                    .times(Vec3(compositionWidth, compositionHeight, 0f))
            var orientation = transformation.orientation
            var x_rotation = transformation.x_rotation
            var y_rotation = transformation.y_rotation
            var z_rotation = transformation.z_rotation
            // This is a val, but its x, y and z fields are overwritten in the parent branch.
            val scale = transformation.scale.toVec3()

            parentLayer?.getTransformation(timeLineMicroSeconds)?.let { parentTrans ->
                val parentMatrix = glm.translate(Mat4().identity(), parentTrans.position.toVec3()
                        .times(Vec3(compositionWidth, compositionHeight, 0f)))   //移动到 position
                        .times(parentTrans.rotationMatrix())                //自转
                        .times(glm.scale(Mat4().identity(), parentTrans.scale.toVec3() / 100f))    //缩放 以 anchor point 为中心
                // The anchor is a percentage of the parent's size. Dividing by -100 and
                // multiplying by that size shifts the anchor to the origin, so an anchor of 50,50
                // on a 200x100 parent gives (-100, -50). Missing width or height counts as 1. The
                // child's own position is used here without the composition scaling.
                val modelMatrix = parentMatrix.times(
                        glm.translate(Mat4().identity(), (parentTrans.anchor_point.toVec3() / -100)  // 移动 anchor point ，让 anchor point 移动到原点
                                .times(parentLayer.mediaFile?.let { Vec3(it.width ?: 1, it.height ?: 1, 0) }
                                        ?: run {
                                            // Used when there is no media file. With no view box
                                            // either, the size is 1 on every axis.
                                            parentLayer.viewBox?.let { Vec3(it.width ?: 1, it.height ?: 1, 0) } ?: Vec3(1)
                                        })) //原缩放上xy最大值
                                .times(glm.translate(Mat4().identity(), transformation.position.toVec3()))  //移动到目标 position
                                .times(transformation.rotationMatrix())                              //旋转
                                .times(glm.scale(Mat4().identity(), transformation.scale.toVec3() / 100f)))       //原缩放
                // Reads the translation column of the matrix (column 3). This is where the child's
                // origin lands in the composition.
                position.x = modelMatrix[3, 0].toFloat()
                position.y = modelMatrix[3, 1].toFloat()
                position.z = modelMatrix[3, 2].toFloat()
                // Revolutions and degrees are summed separately with no wrapping, so 350° plus 20°
                // stays 370°.
                x_rotation = Rotation(
                        transformation.x_rotation.revolution + parentTrans.x_rotation.revolution,
                        transformation.x_rotation.degree + parentTrans.x_rotation.degree
                )
                y_rotation = Rotation(
                        transformation.y_rotation.revolution + parentTrans.y_rotation.revolution,
                        transformation.y_rotation.degree + parentTrans.y_rotation.degree
                )
                z_rotation = Rotation(
                        transformation.z_rotation.revolution + parentTrans.z_rotation.revolution,
                        transformation.z_rotation.degree + parentTrans.z_rotation.degree
                )
                // Orientation angles are added per axis, the same way as the rotations.
                orientation = Orientation(
                        x = transformation.orientation.x + parentTrans.orientation.x,
                        y = transformation.orientation.y + parentTrans.orientation.y,
                        z = transformation.orientation.z + parentTrans.orientation.z,
                )
                // Percentages multiply: a child at 50 under a parent at 200 ends up at 50 * 200 /
                // 100 = 100.
                scale.x = transformation.scale.x * parentTrans.scale.x / 100f
                scale.y = transformation.scale.y * parentTrans.scale.y / 100f
                scale.z = transformation.scale.z * parentTrans.scale.z / 100f
            }

            // Both this and the next check require a TextStyle parent. With no parent, both are
            // false.
            val isFromTextLayer = layer.textData != null && parentLayer?.layerType == LayerType.TextStyle
            // A text style parent with a 0x0 view box scales relative to the composition
            val isFullScreenPicInComposition = isFromTextLayer && parentLayer?.viewBox?.width == 0 &&
                    (parentLayer?.viewBox?.height == 0)

            // A child inherits the parent's stored origin. If the parent has no stored transform,
            // TOP_LEFT is used.
            val encod = if (parentLayer == null) {
                transformation.encoded_origin
            } else {
                parentLayer.transform?.encoded_origin ?: EncodedOrigin.Types.TOP_LEFT.value
            }

            // In the full-screen text case, scale is null and scale_x is 80% of the x scale (100
            // gives 80), with units set to "composition". Otherwise the per-axis scale is kept.
            // The anchor point is always the layer's own.
            return TransformData(
                    encoded_origin = encod,
                    position = position.toFloatArray(),
                    orientation = orientation.toArray(),
                    scale = if (isFullScreenPicInComposition) null else scale.toFloatArray(),
                    scale_x = if (isFullScreenPicInComposition) scale.x.toFloat() * 0.8f else null,
                    scale_units = if (isFullScreenPicInComposition) "composition" else "source",
                    anchor_point = transformation.anchor_point.toArray(),
                    x_rotation = x_rotation,
                    y_rotation = y_rotation,
                    z_rotation = z_rotation,
            )
        }
    }
}
