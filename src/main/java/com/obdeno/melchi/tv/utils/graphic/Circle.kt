/*
 * A circle given by its center and radius; a point exactly on the edge counts as contained.
 */
package com.obdeno.melchi.tv.utils.graphic

import glm_.vec2.Vec2

data class Circle(val origin: Vec2, val radius: Float){
    fun contains(point: Vec2): Boolean = (origin - point).length() <= radius
    fun contains(pointX: Float, pointY: Float): Boolean = contains(Vec2(pointX,pointY))
}
