// Stands in for kotlin-graphics glm's Vec3: the 3D float vector arithmetic the editor uses.
package glm_.vec3

import glm_.vec2.Vec2
import kotlin.math.sqrt

class Vec3(var x: Float, var y: Float, var z: Float) {
    constructor(x: Number, y: Number, z: Number) : this(x.toFloat(), y.toFloat(), z.toFloat())
    constructor(s: Number) : this(s, s, s)
    constructor(v: Vec3) : this(v.x, v.y, v.z)
    constructor(v: Vec2, z: Number) : this(v.x, v.y, z.toFloat())

    fun toFloatArray() = floatArrayOf(x, y, z)

    operator fun plus(b: Vec3) = Vec3(x + b.x, y + b.y, z + b.z)
    operator fun minus(b: Vec3) = Vec3(x - b.x, y - b.y, z - b.z)
    operator fun times(b: Vec3) = Vec3(x * b.x, y * b.y, z * b.z)
    operator fun times(s: Number) = Vec3(x * s.toFloat(), y * s.toFloat(), z * s.toFloat())
    /**
     * Division here takes only a scalar, whereas glm's Vec3 also divides component by component by
     * another Vec3.
     */
    operator fun div(s: Number) = Vec3(x / s.toFloat(), y / s.toFloat(), z / s.toFloat())

    fun length() = sqrt(x * x + y * y + z * z)

    override fun equals(other: Any?) = other is Vec3 && x == other.x && y == other.y && z == other.z
    override fun hashCode() = (31 * x.hashCode() + y.hashCode()) * 31 + z.hashCode()
    override fun toString() = "($x, $y, $z)"
}
