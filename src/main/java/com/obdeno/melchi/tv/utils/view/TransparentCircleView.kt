/*
 * Draws a square bitmap as wide as the view, filled with a card colour, with a transparent
 * anti-aliased circle cut out of it, and paints it at the view's top-left corner. XML attributes
 * set the circle's position and radius. Each layout recomputes the card geometry from the view
 * size and resets the colour to a resource id. Each draw rebuilds the bitmap and scales the circle
 * by measured height, densityDpi and system density, so layout must run before the first draw.
 */
package com.obdeno.melchi.tv.utils.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.obdeno.melchi.tv.R
import kotlin.math.roundToInt

class TransparentCircleView : View {

    companion object {
        private const val TAG = "TransparentCircleView"
    }

    private var mainWidth = 0
    private var mainHeight = 0
    private var cardTopMargin = 0
    /**
     * Setting this value calls invalidate, so the next frame redraws with it; the circle and
     * colour fields below work the same way.
     */
    private var cardHeight = 0
        set(value) {
            field = value
            invalidate()
        }
    private var cardRadiusInner = 0
    private var cardRadiusOuter = 0

    private var cardWidth = 0

    private var cardColor = 0
        set(value) {
            field = value
            invalidate()
        }

    private var stroke = 0

    private var transparentHeight = 0

    private var centerX = 0f
    private var centerY = 0f

    /**
     * Set true by both onDraw and onLayout, so the layout listener can fire only on a layout that
     * happens before any draw.
     */
    private var isDrawn = false

    private var circleX = 0
        set(value) {
            field = value
            invalidate()
        }
    private var circleY = 0
        set(value) {
            field = value
            invalidate()
        }
    private var circleRadius = 0
        set(value) {
            field = value
            invalidate()
        }

    var densityDpi = 0
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * Reads each styleable value and keeps the current field as the default when it is absent.
     * Circle values are read as dimension pixel sizes, while card values are read as plain ints.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TransparentCircleView)
        cardTopMargin =
            typedArray.getInt(R.styleable.TransparentCircleView_card_top_margin, cardTopMargin)
        cardWidth = typedArray.getInt(R.styleable.TransparentCircleView_card_width, cardWidth)
        cardHeight =
            typedArray.getInt(R.styleable.TransparentCircleView_card_height, cardHeight)
        cardRadiusInner = typedArray.getInt(
            R.styleable.TransparentCircleView_card_radius_inner, cardRadiusInner
        )
        cardRadiusOuter = typedArray.getInt(
            R.styleable.TransparentCircleView_card_radius_outer, cardRadiusOuter
        )
        cardColor = typedArray.getInt(R.styleable.TransparentCircleView_card_color, cardColor)
        circleX =
            typedArray.getDimensionPixelSize(R.styleable.TransparentCircleView_circle_x, circleX)
        circleY =
            typedArray.getDimensionPixelSize(R.styleable.TransparentCircleView_circle_y, circleY)
        circleRadius = typedArray.getDimensionPixelSize(
            R.styleable.TransparentCircleView_circle_radius, circleRadius
        )
        typedArray.recycle()
    }

    /**
     * Runs on every layout and replaces the card values read in init. For example, a 1000x600 view
     * gives cardTopMargin 60, cardWidth 800, cardHeight 300, inner radius 133, outer radius 146,
     * stroke 44 and centerY 146 + 24 = 170.0.
     */
    private fun defaultAttributes() {
        Log.i(TAG, "defaultAttributes")
        mainWidth = width
        mainHeight = height
        cardTopMargin = mainHeight / 10
        cardWidth = mainWidth - mainWidth / 5
        cardHeight = mainHeight / 2
        cardRadiusInner = cardWidth / 6
        cardRadiusOuter = cardRadiusInner + cardRadiusInner / 10
        stroke = cardRadiusInner / 3
        transparentHeight = cardRadiusOuter
        centerX = cardWidth.toFloat() / 2
        centerY = transparentHeight.toFloat() + transparentHeight / 6

        // Stores a colour resource id, not an ARGB value; bitmapDraw resolves it with
        // resources.getColor.
        cardColor = R.color.color_alpha99_black
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        isDrawn = true

        canvas.drawBitmap(bitmapDraw(), 0f, 0f, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        defaultAttributes()

        if (!isDrawn) {
            layoutListener?.onLayout()
        }

        isDrawn = true
    }

    private fun bitmapDraw(): Bitmap {
        // Both sides use mainWidth, which is set during layout, so the bitmap's height follows the
        // view's width, not its height.
        val bitmap = Bitmap.createBitmap(mainWidth, mainWidth, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        canvas.drawColor(resources.getColor(cardColor))

        // Clears a circular hole out of the overlay
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        // CLEAR mode zeroes every pixel the circle covers, leaving a see-through hole in the
        // filled overlay.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        val height = measuredHeight
        // Vertical centre chosen by exact measured height: 720 gives 180, 1080 uses circleY as is,
        // 1440 uses 0.8×circleY (0.6× at 640 dpi), and any other height uses 15% of it. The result
        // is truncated to Int.
        val offsetY = when (height) {
            720 -> {
                height * 0.25
            }
            1080 -> {
                circleY
            }
            1440 -> {
                if (densityDpi != 640) {
                    circleY * 0.8
                } else {
                    circleY * 0.6
                }
            }
            else -> {
                height * 0.15
            }
        }.toInt()

        // Horizontal position and radius shrink only when the height is 1440. For example, circleX
        // 200 at 480 dpi becomes 140, and at 640 dpi it becomes 100.
        val offsetX = if (height == 1440) {
            if (densityDpi != 640) {
                (circleX * 0.7).toInt()
            } else {
                (circleX * 0.5).toInt()
            }
        } else {
            circleX
        }

        val radius = if (height == 1440) {
            if (densityDpi != 640) {
                (circleRadius * 0.7).toInt()
            } else {
                (circleRadius * 0.5).toInt()
            }
        } else {
            circleRadius
        }

        // All three values pass through dpTOdp. With density 2.0, a radius of 140 becomes 280
        // pixels.
        canvas.drawCircle(dpTOdp(offsetX).toFloat(), dpTOdp(offsetY).toFloat(), dpTOdp(radius).toFloat(), paint)

        return bitmap
    }

    /**
     * Multiplies by the system display density, not this view's context resources, and rounds to
     * the nearest int.
     */
    private fun dpTOdp(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).roundToInt()
    }

    private var layoutListener: OnLayoutListener? = null

    interface OnLayoutListener {
        fun onLayout()
    }
}
