/*
 * Turns a thumbnail-strip scroll into a start and end time in milliseconds and draws a white frame
 * inset by the timeline padding. setVideoAndTemplateDuration must come first, since
 * setTimeLineTemp clamps against both durations. Each call reports the new range to the callback,
 * if one is set.
 */
package com.obdeno.melchi.tv.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.getTimelineWidth

/**
 * The frame over a video's thumbnail strip: the strip's visible width is the template element's duration, so the
 * strip's scroll (in thumbnails, [setTimeLineTemp]) gives the part of the video the element takes.
 */
class TimeLineTrimmer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var videoDurationMilliSec = 0L
    private var templateDurationMilliSec = 0L
    private var callback: ((Long, Long) -> Unit)? = null
    var mRealTimelineStartTimeMilliSec = 0L
        private set
    var mRealTimelineEndTimeMilliSec = 0L
        private set
    private val padding = resources.getDimensionPixelSize(R.dimen.default_timeline_padding).toFloat()
    private val framePaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 6f }

    /** [videoDurationUSec] in microseconds, [templateDurationMilliSec] in milliseconds. */
    fun setVideoAndTemplateDuration(videoDurationUSec: Long, templateDurationMilliSec: Long) {
        videoDurationMilliSec = videoDurationUSec / 1000
        this.templateDurationMilliSec = templateDurationMilliSec
        // Resets the range to the video's start, and reports it only if the callback is already
        // set.
        setTimeLineTemp(0f)
    }

    fun setTimeLineChnageTimeCallback(callback: (Long, Long) -> Unit) {
        this.callback = callback
    }

    fun setTimeLineTemp(scrolledThumbs: Float) {
        val thumbsInFrame = context.getTimelineWidth().toFloat() / resources.getDimensionPixelSize(R.dimen.default_video_thumb_width)
        val maxStart = (videoDurationMilliSec - templateDurationMilliSec).coerceAtLeast(0L)
        // A 1000px timeline over 100px thumbs holds 10 thumbs. With a 5,000 ms template, 4 thumbs
        // scrolled gives 2,000 ms, clamped to 1,000 for a 6,000 ms video.
        mRealTimelineStartTimeMilliSec = (scrolledThumbs * templateDurationMilliSec / thumbsInFrame).toLong().coerceIn(0L, maxStart)
        // A video shorter than the template gives maxStart 0, so the range runs from 0 to the
        // template's full length.
        mRealTimelineEndTimeMilliSec = mRealTimelineStartTimeMilliSec + templateDurationMilliSec
        callback?.invoke(mRealTimelineStartTimeMilliSec, mRealTimelineEndTimeMilliSec)
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width is kept off the top and bottom so the whole outline stays inside
        // the view.
        canvas.drawRect(padding, framePaint.strokeWidth / 2, width - padding, height - framePaint.strokeWidth / 2, framePaint)
    }
}
