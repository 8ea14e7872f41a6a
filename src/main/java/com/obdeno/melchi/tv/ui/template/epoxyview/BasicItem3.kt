/*
 * Displays one block of content text, with its layout inflated into this view the first time
 * setContent touches the binding.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obdeno.melchi.tv.databinding.BasicItem3Binding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class BasicItem3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val b: BasicItem3Binding by lazy {
        BasicItem3Binding.inflate(context.layoutInflater(), this)
    }

    /**
     * Null input is ignored, so the text shown before stays.
     */
    fun setContent(text: CharSequence?) = text?.let { b.txtContent.asyncText(it) }


}
