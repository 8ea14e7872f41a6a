// Stands in for kotlin-graphics glm's `glm` object: the transforms and scalar helpers the editor uses
// (angles in radians, each transform applied on the right of the given matrix as in GLM).
package glm_

import glm_.mat4x4.Mat4
import glm_.vec2.Vec2
import glm_.vec3.Vec3
import kotlin.math.cos
import kotlin.math.sin

object glm {
    const val PIf = Math.PI.toFloat()

    fun translate(m: Mat4, v: Vec3) = m * Mat4().also { it[3, 0] = v.x; it[3, 1] = v.y; it[3, 2] = v.z }

    fun scale(m: Mat4, v: Vec3) = m * Mat4().also { it[0, 0] = v.x; it[1, 1] = v.y; it[2, 2] = v.z }

    /** Rotation by [angle] about [axis] (normalised here). */
    fun rotate(m: Mat4, angle: Float, axis: Vec3): Mat4 {
        val n = axis / axis.length()
        val c = cos(angle)
        val s = sin(angle)
        val t = 1 - c
        val r = Mat4()
        r[0, 0] = c + n.x * n.x * t; r[0, 1] = n.y * n.x * t + n.z * s; r[0, 2] = n.z * n.x * t - n.y * s
        r[1, 0] = n.x * n.y * t - n.z * s; r[1, 1] = c + n.y * n.y * t; r[1, 2] = n.z * n.y * t + n.x * s
        r[2, 0] = n.x * n.z * t + n.y * s; r[2, 1] = n.y * n.z * t - n.x * s; r[2, 2] = c + n.z * n.z * t
        return m * r
    }

    fun rotateX(m: Mat4, angle: Float) = rotate(m, angle, Vec3(1, 0, 0))
    fun rotateY(m: Mat4, angle: Float) = rotate(m, angle, Vec3(0, 1, 0))
    fun rotateZ(m: Mat4, angle: Float) = rotate(m, angle, Vec3(0, 0, 1))

    fun abs(a: Float) = kotlin.math.abs(a)
    fun max(a: Float, b: Float) = kotlin.math.max(a, b)

    /** The z of the 3D cross product of (a, 0) and (b, 0). */
    fun cross(a: Vec2, b: Vec2) = a.x * b.y - a.y * b.x
}
