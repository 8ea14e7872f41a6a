/*
 * Wraps a seek bar between two end labels in one inflated row and keeps the labels matching the
 * bar's range. Callers switch it on or off with matching label colours, set the range through
 * setMinMax, or retitle only the labels. They use the midpoint helpers to reset and check
 * progress. init must run, through any constructor, before these methods touch the lateinit views.
 */
package com.obdeno.melchi.tv.ui.common.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.warkiz.widget.IndicatorSeekBar

class SeekBarContainer : LinearLayout {
    private lateinit var txtLeftSeekbar: AppCompatTextView
    private lateinit var txtRightSeekbar: AppCompatTextView
    lateinit var seekbar: IndicatorSeekBar

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }



    /**
     * Label colours follow the enabled state: primary here, the disabled variant in disable.
     */
    fun enable(){
        seekbar.isEnabled = true
        txtLeftSeekbar.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
        txtRightSeekbar.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
    }

    fun disable(){
        seekbar.isEnabled = false
        txtLeftSeekbar.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDisable))
        txtRightSeekbar.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDisable))

    }

    /**
     * Labels are written before the bar's range changes; the Int text shows whole numbers such as
     * 0 and 100.
     */
    fun setMinMax(minVal: Int, maxVal: Int) {
        txtRightSeekbar.asyncText(maxVal.toString())
        txtLeftSeekbar.asyncText(minVal.toString())
        seekbar.setMin(minVal.toFloat())
        seekbar.setMax(maxVal.toFloat())
    }

    /**
     * Float toString gives text such as 10.0 or 0.5, unlike the Int overload.
     */
    fun setMinMax(minVal: Float, maxVal: Float) {
        txtRightSeekbar.asyncText(maxVal.toString())
        txtLeftSeekbar.asyncText(minVal.toString())
        seekbar.setMin(minVal.toFloat())
        seekbar.setMax(maxVal.toFloat())
    }

    /**
     * Only the labels change, so they can disagree with the bar's real range.
     */
    fun setMinMaxOnlyText(minVal: String, maxVal: String) {
        txtRightSeekbar.asyncText(maxVal.toString())
        txtLeftSeekbar.asyncText(minVal.toString())
    }


    private fun init(context: Context) {

        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.common_seekbar, null)


        // Decimal scale 0 is set before the labels below read min and max.
        seekbar = view.findViewById<IndicatorSeekBar>(R.id.seekBar).apply {
            this.setDecimalScale(0)
        }
        txtLeftSeekbar = view.findViewById(R.id.txtLeftSeekbar)
        txtRightSeekbar = view.findViewById(R.id.txtRightSeekbar)

        txtRightSeekbar.asyncText(seekbar.max.toInt().toString())
        txtLeftSeekbar.asyncText(seekbar.min.toInt().toString())

        this.addView(
            view,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )


    }


    /**
     * Midpoint truncated toward zero: min 1 and max 4 give 2.5, returned as 2.
     */
    fun getMedianProgress(): Int {
        return ((seekbar.max + seekbar.min) / 2.0F).toInt()
    }

    /**
     * 셋팅값의 중간값으로 프로그래스를 변경합니다.
     *
     * @return  중간값
     */
    fun settingMedianProgress(): Int {
        seekbar.setProgress(getMedianProgress().toFloat())

        return getMedianProgress()
    }


    /**
     * True only when the integer progress equals that truncated midpoint.
     */
    fun isMedianProgresss(): Boolean {
        if (seekbar.progress == getMedianProgress()) {
            return true
        }
        return false
    }

}
