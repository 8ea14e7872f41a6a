/*
 * Holds a crop frame in this view's coordinates, dims everything outside it and outlines it in
 * white. A finger drag moves the frame, clamped to resizeVideoRectF. Callers fill both video rects
 * first, then call setTemplateCropRectF, and read realSizeCropRectF for the frame in media pixels.
 */
package com.obdeno.melchi.tv.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Dims the media shown under it except a crop frame of the template element's aspect ratio, which the finger drags
 * within the shown media. [realVideoRectF] is the media in its own pixels, [resizeVideoRectF] as shown here;
 * [realSizeCropRectF] is the frame in the media's pixels.
 */
class OverlayCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val realVideoRectF = RectF()
    val resizeVideoRectF = RectF()
    private var cropRectF: RectF? = null
    private var lastX = 0f
    private var lastY = 0f
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }

    /**
     * Undoes the shown placement: subtract the shown origin, then scale by real size over shown
     * size. Media 1080 wide shown 540 wide from left 20 gives sx = 2, so a frame edge at 120 maps
     * to 200. The value is null until a frame is set.
     */
    val realSizeCropRectF: RectF?
        get() = cropRectF?.let {
            val sx = realVideoRectF.width() / resizeVideoRectF.width()
            val sy = realVideoRectF.height() / resizeVideoRectF.height()
            val ox = resizeVideoRectF.left
            val oy = resizeVideoRectF.top
            RectF((it.left - ox) * sx, (it.top - oy) * sy, (it.right - ox) * sx, (it.bottom - oy) * sy)
        }

    /** Without [cropRectF], the frame is the largest of the template's ratio centred in the shown media. */
    fun setTemplateCropRectF(templateWidth: Float, templateHeight: Float, cropRectF: RectF?) {
        this.cropRectF = cropRectF ?: resizeVideoRectF.run {
            // The smaller ratio makes the frame fit both ways: shown 400x300 with a 1:1 template
            // gives scale 3 and a centred 300x300 frame.
            val scale = minOf(width() / templateWidth, height() / templateHeight)
            val w = templateWidth * scale
            val h = templateHeight * scale
            RectF(centerX() - w / 2, centerY() - h / 2, centerX() + w / 2, centerY() + h / 2)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val crop = cropRectF ?: return
        val path = Path().apply {
            // With EVEN_ODD the area inside both rectangles is left out, so the dim covers only
            // what lies outside the frame.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(crop, Path.Direction.CW)
        }
        canvas.drawPath(path, dimPaint)
        canvas.drawRect(crop, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val crop = cropRectF ?: return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // the frame moves with the finger but never leaves the shown media
            val dx = (event.x - lastX).coerceIn(resizeVideoRectF.left - crop.left, resizeVideoRectF.right - crop.right)
            val dy = (event.y - lastY).coerceIn(resizeVideoRectF.top - crop.top, resizeVideoRectF.bottom - crop.bottom)
            // offset moves cropRectF in place, so a RectF handed to setTemplateCropRectF moves
            // with it.
            crop.offset(dx, dy)
            invalidate()
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from where
        // the finger landed.
        lastX = event.x
        lastY = event.y
        return true
    }
}
