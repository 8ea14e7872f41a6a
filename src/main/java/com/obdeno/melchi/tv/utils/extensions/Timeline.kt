package com.obdeno.melchi.tv.utils.extensions

import android.content.Context

/** The width of the timeline frame: the screen less the timeline padding on both sides. */
val Context.timelineWidth: Int
    get() = getTimelineWidth()
