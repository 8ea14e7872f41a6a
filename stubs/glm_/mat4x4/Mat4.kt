// Stands in for kotlin-graphics glm's Mat4: a column-major 4x4 float matrix (Mat4() is identity).
package glm_.mat4x4

import glm_.vec4.Vec4

class Mat4(diagonal: Float = 1f) {
    /** a[c * 4 + r]: column c, row r. */
    internal val a = FloatArray(16).also { for (i in 0..3) it[i * 5] = diagonal }

    /** Column-major, as the engine's transforms read it. */
    fun toFloatArray() = a.copyOf()

    fun identity() = apply { for (i in 0..15) a[i] = if (i % 5 == 0) 1f else 0f }

    /** Column [c]. */
    operator fun get(c: Int) = Vec4(a[c * 4], a[c * 4 + 1], a[c * 4 + 2], a[c * 4 + 3])
    operator fun get(c: Int, r: Int) = a[c * 4 + r]
    operator fun set(c: Int, r: Int, v: Float) { a[c * 4 + r] = v }

    operator fun times(b: Mat4) = Mat4(0f).also { m ->
        for (c in 0..3) for (r in 0..3) m[c, r] = (0..3).sumOf { k -> (this[k, r] * b[c, k]).toDouble() }.toFloat()
    }

    operator fun times(v: Vec4): Vec4 {
        val r = FloatArray(4) { row -> this[0, row] * v.x + this[1, row] * v.y + this[2, row] * v.z + this[3, row] * v.w }
        return Vec4(r[0], r[1], r[2], r[3])
    }

    override fun equals(other: Any?) = other is Mat4 && a.contentEquals(other.a)
    override fun hashCode() = a.contentHashCode()
    override fun toString() = (0..3).joinToString("\n") { r -> (0..3).joinToString(" ") { c -> "${this[c, r]}" } }
}
