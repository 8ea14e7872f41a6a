/*
 * Wraps any value as a multi-type list item with span and selection flags; itemType returns the
 * mutable type field.
 */
package com.obdeno.melchi.tv.ui.common.item

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultiRvItem<T>(
    var data: T,
    var type: Int = 0,
    var spanSize: Int = 1,
    var isSelected: Boolean = false,
    val isPlaying: Boolean = false,
    val isTemplateVideoEnable: Boolean = true
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
