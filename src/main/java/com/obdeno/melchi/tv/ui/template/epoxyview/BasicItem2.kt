/*
 * Shows a list row with a title, an optional subtitle that collapses when absent, an arrow image
 * and a click handler on the root. The child views are inflated into this layout lazily, on the
 * first setter call, so each setter both builds the views if needed and configures them.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.obdeno.melchi.tv.databinding.BasicItem2Binding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class BasicItem2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val b: BasicItem2Binding by lazy {
        BasicItem2Binding.inflate(context.layoutInflater(), this)
    }

    /**
     * A null title is ignored, so any earlier text stays in place.
     */
    fun setTitle(text: CharSequence?) = text?.let { b.txtTitle.asyncText(it) }

    fun setSub1(text: CharSequence?) {
        when (text) {
            null -> b.txtSub1.visibility = View.GONE
            else -> b.txtSub1.apply {
                visibility = View.VISIBLE
                asyncText(text)
            }
        }
    }

    fun setArrowRes(res: Int?) = res?.run { b.btnArrow.setImageResource(this) }

    fun setClick(clickListener: OnClickListener?) {
        b.root.setOnClickListener(clickListener)
    }

}
