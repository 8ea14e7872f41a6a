/*
 * Wraps a Litho DSL builder so that pixel layout props are applied to whatever builder the content
 * lambda returns. Each wrapper calls content() first and then chains Yoga props onto that builder,
 * so these values override any of the same props set inside content.
 */
package com.obdeno.melchi.tv.utils.extensions

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DslScope
import com.facebook.yoga.YogaEdge.BOTTOM
import com.facebook.yoga.YogaEdge.LEFT
import com.facebook.yoga.YogaEdge.RIGHT
import com.facebook.yoga.YogaEdge.TOP
import com.facebook.yoga.YogaPositionType

inline fun <C : Component.Builder<C>> ComponentContext.FixedSizePx(
  width: Int? = null,
  height: Int? = null,
  content: DslScope.() -> C
) = content().apply {
  // Width and height are applied only when given, so a null argument keeps whatever size the
  // builder already had.
  width?.let { widthPx(it) }
  height?.let { heightPx(it) }
}

/**
 * All four edges are always written, and an edge left at its default of 0 clears padding that
 * content set on it.
 */
inline fun <C : Component.Builder<C>> ComponentContext.PaddingPx(
  left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0,
  content: DslScope.() -> C
): C = content()
  .paddingPx(LEFT, left).paddingPx(TOP, top).paddingPx(RIGHT, right).paddingPx(
    BOTTOM,
    bottom
  )

/**
 * The position type is always switched to ABSOLUTE, but only the non-null edges get an offset, so
 * PositionPx(top = 8) pins only the top edge.
 */
inline fun <C : Component.Builder<C>> ComponentContext.PositionPx(
  left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null,
  content: DslScope.() -> C
) = content()
  .positionType(YogaPositionType.ABSOLUTE)
  .apply {
    if (left != null) {
      positionPx(LEFT, left)
    }
    if (top != null) {
      positionPx(TOP, top)
    }
    if (right != null) {
      positionPx(RIGHT, right)
    }
    if (bottom != null) {
      positionPx(BOTTOM, bottom)
    }
  }

/**
 * Like PaddingPx, every edge is written, and omitted edges reset to a margin of 0.
 */
inline fun <C : Component.Builder<C>> ComponentContext.MarginPx(
  left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0,
  content: DslScope.() -> C
): C = content()
  .marginPx(LEFT, left).marginPx(TOP, top).marginPx(RIGHT, right).marginPx(
    BOTTOM,
    bottom
  )
