// Stands in for kotlin-graphics glm's Vec2: the 2D float vector arithmetic the editor uses.
package glm_.vec2

import kotlin.math.sqrt

class Vec2(var x: Float, var y: Float) {
    constructor(x: Number, y: Number) : this(x.toFloat(), y.toFloat())
    constructor(s: Number) : this(s, s)
    constructor(v: Vec2) : this(v.x, v.y)

    fun toFloatArray() = floatArrayOf(x, y)

    /**
     * No unaryMinus is defined here, unlike glm's Vec2, so -v does not compile against this stub.
     */
    operator fun plus(b: Vec2) = Vec2(x + b.x, y + b.y)
    operator fun minus(b: Vec2) = Vec2(x - b.x, y - b.y)
    operator fun times(b: Vec2) = Vec2(x * b.x, y * b.y)
    operator fun times(s: Number) = Vec2(x * s.toFloat(), y * s.toFloat())
    operator fun div(b: Vec2) = Vec2(x / b.x, y / b.y)
    operator fun div(s: Number) = Vec2(x / s.toFloat(), y / s.toFloat())

    fun length() = sqrt(x * x + y * y)

    /** The larger of each component. */
    fun max(b: Vec2) = Vec2(kotlin.math.max(x, b.x), kotlin.math.max(y, b.y))

    override fun equals(other: Any?) = other is Vec2 && x == other.x && y == other.y
    override fun hashCode() = 31 * x.hashCode() + y.hashCode()
    override fun toString() = "($x, $y)"
}
