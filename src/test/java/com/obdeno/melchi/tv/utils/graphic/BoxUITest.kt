/*
 * Checks BoxUI, built from the four corners of a unit square sent through a model matrix, and
 * checks that Circle.contains includes its boundary.
 */
package com.obdeno.melchi.tv.utils.graphic

import glm_.glm
import glm_.mat4x4.Mat4
import glm_.vec2.Vec2
import glm_.vec3.Vec3
import glm_.vec4.Vec4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BoxUITest {
    // The unit square moved by translate(100, 50) * rotateZ(90°) * scale(2, 3), as the editor places a layer.
    private val model = glm.scale(glm.rotate(glm.translate(Mat4(), Vec3(100, 50, 0)), glm.PIf / 2, Vec3(0, 0, 1)), Vec3(2, 3, 1))
    /**
     * Corner (x, y) of the unit square as a point with w 1, moved by the model: (1, 0) scales to
     * (2, 0), turns to (0, 2) and lands at (100, 52).
     */
    private fun corner(x: Int, y: Int) = (model * Vec4(x, y, 0, 1)).xy()
    private val box = BoxUI(corner(0, 0), corner(1, 0), corner(0, 1), corner(1, 1))

    private fun assertVec(x: Float, y: Float, v: Vec2) {
        assertEquals(x, v.x, 1e-4f)
        assertEquals(y, v.y, 1e-4f)
    }

    @Test
    fun transformedBoxHasScaledSidesRotatedCornersAndCentre() {
        assertVec(100f, 52f, box.rightTop)
        assertVec(97f, 50f, box.leftBottom)
        // The sides stay 2 and 3, though the rotation makes the box 3 wide and 2 tall on screen.
        assertEquals(2f, box.width(), 1e-4f)
        assertEquals(3f, box.height(), 1e-4f)
        assertVec(98.5f, 51f, box.getCenter())
        assertVec(97f, 50f, box.getLeftCorner())
        assertEquals(52f, box.getMaxYLocation(), 1e-4f)
    }

    @Test
    fun insideTestUsesTriangleAreas() {
        assertTrue(box.isInside(box.getCenter()))
        assertTrue(box.isInside(Vec2(97.5f, 51.5f)))
        assertFalse(box.isInside(Vec2(101f, 51f)))
        assertFalse(box.isInside(Vec2(98.5f, 53f)))
    }

    @Test
    fun circleContainsItsBoundary() {
        val circle = Circle(Vec2(1, 1), 5f)
        // (4, 5) is exactly 5 from (1, 1), as 3² + 4² = 5².
        assertTrue(circle.contains(4f, 5f))
        assertFalse(circle.contains(4f, 5.01f))
    }
}
