/*
 * Describes a four-cornered shape by its corner points and answers size, center, bounding and
 * point-containment queries on it. The free helpers return the smallest or largest of any number
 * of floats, or 0f when min() or max() yields null, which happens when no values are passed.
 */
package com.obdeno.melchi.tv.utils.graphic

import glm_.glm
import glm_.vec2.Vec2

fun locationMin(vararg numbs: Float): Float {
    return numbs.min() ?: 0f
}

fun locationMax(vararg numbs: Float): Float {
    return numbs.max() ?: 0f
}

data class BoxUI(
    val leftTop: Vec2 = Vec2(0),
    val rightTop: Vec2 = Vec2(0),
    val leftBottom: Vec2 = Vec2(0),
    val rightBottom: Vec2 = Vec2(0)
) {

    /**
     * assume that width only from left top to right top
     * doesn't matter with the top or bottom of the box
     */
    fun width(): Float = (rightTop - leftTop).length()
    /**
     * Measured along the left edge only, so for a skewed box this is the length of the left side.
     */
    fun height(): Float = (leftBottom - leftTop).length()
    fun getCenter(): Vec2  = (leftBottom+leftTop+rightBottom+rightTop)/4f

    fun isInside(point: Vec2): Boolean {
        val a = leftBottom - point
        val b = leftTop - point
        val c = rightBottom - point
        val d = rightTop - point
        val cross1 = rightBottom - leftBottom
        val cross2 = leftTop - leftBottom

        // calculate S = S1 + S2 + S3 + S4
        val allArea = glm.abs(glm.cross(cross1, cross2))
        val area = glm.abs(glm.cross(a, b)) + glm.abs(glm.cross(b, d)) + glm.abs(
            glm.cross(
                a,
                c
            )
        ) + glm.abs(glm.cross(c, d))
        val intArea = area * 0.5f
        // A point is inside when the four triangles from it to each edge add up to allArea within
        // 0.1%. For a unit square and the point (0.5, 0.5), each triangle is 0.25, so the sum is 1
        // and the ratio is 1. allArea is the parallelogram spanned from leftBottom, so it equals
        // the box area only for parallelogram boxes.
        return glm.abs(1 - allArea / intArea) < 0.001f
    }

    /**
     *  left-bottom-top corner of box
     */
    fun getLeftCorner(): Vec2 {
        // Minimum x and minimum y are taken independently, so for a rotated box the result is a
        // bounding-box corner that need not be one of the four points.
        val x = locationMin(
            leftTop.x,
            rightTop.x,
            rightBottom.x,
            leftBottom.x
        )
        val y = locationMin(
            leftTop.y,
            rightTop.y,
            rightBottom.y,
            leftBottom.y
        )
        return Vec2(x, y)
    }

    fun getMaxYLocation(): Float = locationMax(leftTop.y, rightTop.y, rightBottom.y, leftBottom.y)
}
