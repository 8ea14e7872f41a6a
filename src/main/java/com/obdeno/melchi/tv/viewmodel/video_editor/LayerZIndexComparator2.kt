/*
 * Orders elements by ascending Layer zIndex; each element is cast to Layer, so a non-Layer element
 * throws ClassCastException.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.Layer

import java.util.Comparator

import kotlin.comparisons.compareValues

class LayerZIndexComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Layer).zIndex, (o2 as Layer).zIndex)
    }
}
