/*
 * A horizontal colour picker: it draws a rounded bar filled with an even gradient of seed colours,
 * plus a circular thumb the user drags along it. The init block reads the bar and thumb sizes from
 * XML attributes and derives the view height from them. onSizeChanged builds the gradient shader
 * once the width is known, and onMeasure fixes the height and places the thumb at first layout.
 * onTouchEvent moves thumbX and asks for a redraw. pickColor then turns thumbX into a colour by
 * the same even spacing the gradient uses, so the reported colour matches what is drawn under the
 * thumb.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx

class ColorSeekBar(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    //colors to interpolate across
    private var colorSeeds = intArrayOf(
        Color.RED, Color.parseColor("#FF5252"), Color.parseColor("#FFEB3B"),
        Color.parseColor("#00C853"), Color.parseColor("#00B0FF"), Color.parseColor("#D500F9"),
        Color.parseColor("#8D6E63"), Color.parseColor("#000000"), Color.DKGRAY, Color.GRAY, Color.WHITE
    )
    //height of the colors or component
    private var canvasHeight = 60
    //height of drawn bar
    private var barHeight = 20


    private var rectf = RectF()
    private var rectPaint = Paint()
    private var thumbBorderPaint = Paint()
    private var thumbPaint = Paint()
    /**
     * Float.MIN_VALUE is the smallest positive float and marks the thumb as not yet placed;
     * onMeasure and setThumbX both test for or set this exact value.
     */
    private var thumbX = Float.MIN_VALUE
    private var thumbY = (canvasHeight/2).toFloat()
    private var thumbBorder = 12f
    private var thumbRadius = 12f
    private var thumbBorderRadius = 12f + thumbBorder
    private var thumbBorderColor: Int = Color.BLACK
    private lateinit var colorGradient : LinearGradient
    private var paddingStart = 30f
    private var paddingEnd = 30f
    private var barCornerRadius = 8f
    /**
     * Resting sizes of the thumb, saved so that ACTION_UP can undo the 1.5x enlargement made on
     * ACTION_DOWN.
     */
    private var oldThumbRadius = 12f
    private var oldThumbBorderRadius = thumbBorderRadius
    private var colorChangeListener: OnColorChangeListener? = null
    private val minThumbRadius = 16f
    /**
     * Lazy, so the toast layout is inflated only the first time a disabled bar is touched.
     */
    private val customToast: Toast by lazy {
        val view = View.inflate(getContext(), R.layout.custom_toast_view, null)
        view.findViewById<TextView>(R.id.txtCustomToastMsg).text =
            context.getString(R.string.text_cannot_be_modified_arbitrarily)
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, context.applicationContext.convertDpToPx(0))
            duration = Toast.LENGTH_SHORT
            setView(view)
        }
    }


    init {
        // The attributes are read by index into R.styleable.ColorSeekBar, so these indexes must
        // follow the attribute order declared there.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar)
        //color seeds array resource
        val arrayID = typedArray.getResourceId(1, 0)
        if (arrayID != 0)
            colorSeeds = getColorsById(arrayID)
        barCornerRadius = typedArray.getDimension(2, 8f)
        barHeight = typedArray.getDimension(0, 20f).toInt()
        thumbBorder = typedArray.getDimension(3, 4f)
        thumbBorderColor = typedArray.getColor(4, Color.BLACK)
        typedArray.recycle()

        rectPaint.isAntiAlias = true
        thumbBorderPaint.isAntiAlias = true
        thumbBorderPaint.color = thumbBorderColor
        thumbPaint.isAntiAlias = true
        val max = barHeight / 2
        // The thumb radius is half the bar height but never below minThumbRadius; with the default
        // bar height of 20, max is 10, so the radius becomes 16, the border radius 16 + 4 = 20,
        // canvasHeight 60 and thumbY 30.
        thumbRadius = (if (max < minThumbRadius) minThumbRadius else max).toFloat()
        thumbBorderRadius = thumbBorder + thumbRadius
        canvasHeight = (3 * thumbBorderRadius).toInt()
        thumbY = (canvasHeight / 2).toFloat()
        oldThumbRadius = thumbRadius
        oldThumbBorderRadius = thumbBorderRadius
    }

    interface OnColorChangeListener {
        fun onColorChangeListener(color: Int, thumbX: Float = 24f)
    }

    private fun getColorsById(colorArrayId: Int): IntArray {
        // In the layout preview the array is read as strings and parsed. At runtime each entry
        // goes through TypedArray.getColor, which falls back to black.
        if (isInEditMode) {
            val stringArray = context.resources.getStringArray(colorArrayId)
            val javaColors = IntArray(stringArray.size)
            for (i in stringArray.indices) {
                javaColors[i] = Color.parseColor(stringArray[i])
            }
            return javaColors
        }
        val ta = context.resources.obtainTypedArray(colorArrayId)
        val colors = IntArray(ta.length())
        for (i in 0 until ta.length()) {
            colors[i] = ta.getColor(i, Color.BLACK)
        }
        ta.recycle()
        return colors
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //the padding of the bar on start
        val startPadding = paddingStart
        //the width of view
        val width = width.toFloat()
        val endPadding = width - paddingEnd
        //y position to draw bar
        val start = (canvasHeight / 2 - barHeight / 2).toFloat()
        //y position to end bar
        val end = (canvasHeight / 2 + barHeight / 2).toFloat()

        rectf.set(startPadding, start, endPadding, end)
        canvas?.drawRoundRect(rectf, barCornerRadius, barCornerRadius, rectPaint)

        //check if thumb reached end or start
        if (thumbX < startPadding) {
            thumbX = startPadding
        } else if (thumbX > endPadding) {
            thumbX = endPadding
        }
        thumbPaint.color = Color.parseColor("#00ff8d")
        canvas?.drawCircle(thumbX, thumbY, thumbBorderRadius, thumbPaint)
        canvas?.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    private fun pickColor(position: Float, width: Int): Int {
        val startPadding = paddingStart
        // Despite its name, this is the usable bar length. For a 360 px view it is 360 - 60 = 300.
        val endPadding = width - (startPadding + paddingEnd)
        //get how far colour is from 0 - 1
        val how = (position - startPadding) / endPadding
        //below start return first color
        if (how <= 0.0)
            return colorSeeds[0]
        //equals or above one max is last color
        if (how >= 1)
            return colorSeeds[colorSeeds.size - 1]
        /*
         map how onto the range [0, colorSeeds.size - 1]: the integer part
         picks the lower color, the fraction tells how far to mix towards the next one
         */
        val which = how * (colorSeeds.size - 1)
        val lowerInt = which.toInt()
        val upperInt = lowerInt + 1
        val howMuch = which - lowerInt
        val firstColor = colorSeeds[lowerInt]
        val secondColor = colorSeeds[upperInt]
        /*
        Split firstColor and secondColor into R,G,B channels
        and calculate mix color  for each channel
        then merge them together to get a single mix color
        */

        val R: Int = mix(Color.red(firstColor), Color.red(secondColor), howMuch)
        val G: Int = mix(Color.green(firstColor), Color.green(secondColor), howMuch)
        val B: Int = mix(Color.blue(firstColor), Color.blue(secondColor), howMuch)
        return Color.rgb(R, G, B)
    }

    //linear interpolation between start and end by position
    private fun mix(start: Int, end: Int, position: Float): Int {
        // Example: start 0, end 255, position 0.5 gives 0 + round(127.5) = 128.
        return start + Math.round(position * (end - start))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //init gradient after view measured
        colorGradient = LinearGradient(
            paddingStart, 0f, w - paddingEnd, 0f, colorSeeds,
            null, Shader.TileMode.CLAMP
        )
        rectPaint.shader = colorGradient
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width was the raw measure spec (mode bits included), which made the bar far wider than the view.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), canvasHeight)
        if (thumbX == Float.MIN_VALUE)
            // On first measure the thumb is put at the full width, which onDraw clamps to the
            // bar's end, so the bar starts on the last seed colour.
            thumbX = measuredWidth.toFloat()
    }
    private var isTouchEnabled = true
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While disabled, every event is still consumed so nothing moves. The toast shows once per
        // press, on ACTION_DOWN only.
        if (!isTouchEnabled) {
            if(event?.action == MotionEvent.ACTION_DOWN){
                customToast.show()
            }
            return true;
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // This only enlarges the thumb; no redraw is requested, so the larger size first
                // appears on the next ACTION_MOVE.
                thumbBorderRadius = (oldThumbBorderRadius * 1.5).toFloat()
                thumbRadius = (oldThumbRadius * 1.5).toFloat()
            }
            MotionEvent.ACTION_MOVE -> {
                // This stops a scrolling parent from taking over the gesture mid-drag.
                parent.requestDisallowInterceptTouchEvent(true)
                thumbX = event.x
                invalidate()
                // The listener gets the raw touch x, which may lie outside the bar.
                colorChangeListener?.onColorChangeListener(getColor(), thumbX)
            }
            MotionEvent.ACTION_UP -> {
                thumbBorderRadius = oldThumbBorderRadius
                thumbRadius = oldThumbRadius
                invalidate()
            }
        }
        return true
    }

    fun getColor() = pickColor(thumbX, width)

    fun setOnColorChangeListener(onColorChangeListener: OnColorChangeListener) {
        this.colorChangeListener = onColorChangeListener
    }

    fun setThumbX(thumbX: Float?) {
        // Null resets the sentinel. The next onMeasure moves the thumb to the end, but if onDraw
        // runs first it clamps the thumb to the bar's start.
        this.thumbX = thumbX ?: Float.MIN_VALUE
        invalidate()
    }

    fun setTouchEnabled(isTouchEnabled: Boolean) {
        this.isTouchEnabled = isTouchEnabled
    }
}
