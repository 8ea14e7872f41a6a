/*
 * Builds a row from an inflated layout holding a seek bar between two labels, then offers helpers
 * that compute, apply and test the midpoint of the bar's range. Each constructor runs init, which
 * must finish before any method touches the lateinit seekbar.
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

import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.warkiz.widget.IndicatorSeekBar

class HueSeekbarContainer : LinearLayout {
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

    private fun init(context: Context) {

        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout's root params are dropped; addView below gives
        // the row full width and wrapped height.
        val view: View = inflater.inflate(R.layout.common_hue_seekbar, null)


        seekbar = view.findViewById(R.id.seekBar)
        txtLeftSeekbar = view.findViewById(R.id.txtLeftSeekbar)
        txtRightSeekbar = view.findViewById(R.id.txtRightSeekbar)

        // Labels are set once from the range defined in the layout, truncated to Int; nothing here
        // updates them later.
        txtRightSeekbar.asyncText(seekbar.max.toInt().toString())
        txtLeftSeekbar.asyncText(seekbar.min.toInt().toString())

        this.addView(
            view,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )


    }


    /**
     * Midpoint truncated toward zero: min 0 and max 5 give 2.5, returned as 2.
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
        // The midpoint is computed again for the return value, which matches what was applied.
        seekbar.setProgress(getMedianProgress().toFloat())

        return getMedianProgress()
    }


    /**
     * Compares the integer progress with the truncated midpoint, so with min 0 and max 5 only
     * progress 2 counts.
     */
    fun isMedianProgresss(): Boolean {
        if (seekbar.progress == getMedianProgress()) {
            return true
        }
        return false
    }

}
