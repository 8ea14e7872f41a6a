/*
 * Orders asset categories, or any subtype, by ascending priority using compareValues.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategory

// Asset관련

class AssetCategoryPriorityComparator<T: AssetCategory> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = compareValues(p0.priority, p1.priority)
}
