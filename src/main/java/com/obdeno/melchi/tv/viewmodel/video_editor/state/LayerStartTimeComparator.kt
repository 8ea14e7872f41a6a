/*
 * Orders layers by timeline start, earliest first; equal starts compare as zero.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

import com.obdeno.melchi.tv.model.data.veditor.Layer

class LayerStartTimeComparator : Comparator<Layer>
{
	override fun compare(p0: Layer, p1: Layer): Int
	{
		return compareValues(p0.startTimelineUSec, p1.startTimelineUSec)
	}
}
