/*
 * Sets up single-line marquee text that repeats without end and always reports focus, so it keeps
 * scrolling.
 */
package com.obdeno.melchi.tv.utils.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that scrolls (marquee) without needing focus, as for the music layer's title.
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /**
     * A marquee runs only for a focused or selected view; true here keeps it running when focus is
     * elsewhere.
     */
    override fun isFocused() = true
}
