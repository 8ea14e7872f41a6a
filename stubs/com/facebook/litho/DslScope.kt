/*
 * Stand-in for Litho's Kotlin API (DslScope and its helpers), which no served Litho artifact carries at 0.41.x: the
 * members the app calls, built on litho-core's Java builders. A DslScope is the ComponentContext the components are
 * made in; `Row { +child }` / `Column { +child }` collect the children given with unary plus into a Row / Column.
 */
package com.facebook.litho

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

typealias DslScope = ComponentContext

/** The children of a Row or Column under construction. */
class FlexboxContainerScope(val context: ComponentContext) {
    val children = mutableListOf<Component>()

    operator fun Component?.unaryPlus() {
        if (this != null) children += this
    }

    operator fun Component.Builder<*>?.unaryPlus() {
        if (this != null) children += build()
    }
}

inline fun DslScope.Row(content: FlexboxContainerScope.() -> Unit): Row {
    val builder = Row.create(this)
    FlexboxContainerScope(this).apply(content).children.forEach { builder.child(it) }
    return builder.build()
}

inline fun DslScope.Column(content: FlexboxContainerScope.() -> Unit): Column {
    val builder = Column.create(this)
    FlexboxContainerScope(this).apply(content).children.forEach { builder.child(it) }
    return builder.build()
}

/** Runs [content] with [c] as its DslScope. */
inline fun <T> context(c: ComponentContext, content: DslScope.() -> T): T = c.content()

fun DslScope.drawableRes(@DrawableRes id: Int): Drawable = androidContext.getDrawable(id)!!

/** A length in density-independent pixels. */
class Dimen(val dp: Float)

/**
 * Only dp lengths exist here; Litho's Kotlin API also has px and sp.
 */
val Int.dp: Dimen
    get() = Dimen(toFloat())

/** Layout properties given to a DSL component, applied to its builder. */
class Style(val width: Dimen? = null, val height: Dimen? = null) {
    // Only width and height are carried here, where Litho's Style also covers margin, padding,
    // flex and other properties.
    fun <B : Component.Builder<B>> applyTo(builder: B): B = builder.apply {
        width?.let { widthDip(it.dp) }
        height?.let { heightDip(it.dp) }
    }
}

fun size(width: Dimen, height: Dimen): Style = Style(width, height)
