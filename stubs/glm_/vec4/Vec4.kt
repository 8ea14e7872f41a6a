// Stands in for kotlin-graphics glm's Vec4: the homogeneous vector the editor's matrices act on.
package glm_.vec4

import glm_.vec2.Vec2
import glm_.vec3.Vec3
import kotlin.math.sqrt

class Vec4(var x: Float, var y: Float, var z: Float, var w: Float) {
    constructor(x: Number, y: Number, z: Number, w: Number) : this(x.toFloat(), y.toFloat(), z.toFloat(), w.toFloat())
    constructor(v: Vec2, z: Number, w: Number) : this(v.x, v.y, z.toFloat(), w.toFloat())

    operator fun get(i: Int) = when (i) { 0 -> x; 1 -> y; 2 -> z; 3 -> w; else -> throw IndexOutOfBoundsException("$i") }
    /**
     * Only subtraction is defined here, whereas glm's Vec4 also has plus, times and div operators.
     */
    operator fun minus(b: Vec4) = Vec4(x - b.x, y - b.y, z - b.z, w - b.w)

    fun xy() = Vec2(x, y)
    fun xyz() = Vec3(x, y, z)
    fun length() = sqrt(x * x + y * y + z * z + w * w)

    override fun equals(other: Any?) = other is Vec4 && x == other.x && y == other.y && z == other.z && w == other.w
    override fun hashCode() = ((31 * x.hashCode() + y.hashCode()) * 31 + z.hashCode()) * 31 + w.hashCode()
    override fun toString() = "($x, $y, $z, $w)"
}
