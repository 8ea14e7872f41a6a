/*
 * Orders layers by startTimelineUSec, earliest first; compareValues puts a null value before any
 * other.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.Layer

class LayerStartTimeComparator<T> : Comparator<Layer> {
    override fun compare(a: Layer, b: Layer): Int {
        return compareValues(a.startTimelineUSec, b.startTimelineUSec)
    }
}
