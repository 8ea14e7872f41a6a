/*
 * Builds an empty-state page with an image, a description and an action button, stacked and
 * centred. The content setters ignore null and keep what was shown before, while the action click
 * can be cleared by passing null.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.obdeno.melchi.tv.databinding.EmptyPageItemBinding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class EmptyPageItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val b: EmptyPageItemBinding by lazy {
        EmptyPageItemBinding.inflate(context.layoutInflater(), this)
    }

    /**
     * Stacks the inflated children from top to bottom and centres them in the available space.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setDescription(text: CharSequence?) = text?.let { b.txtDescription.asyncText(it) }

    fun setActionText(text: CharSequence?) = text?.let { b.txtAction.asyncText(it) }

    /**
     * A null id keeps the current image.
     */
    fun setImgRes(resId: Int?) = resId?.let {
        b.imgEmpty.setImageResource(it)
    }

    fun setActionClick(clickListener: OnClickListener?) {
        when (clickListener) {
            null -> b.btnAction.setOnClickListener(null)
            else -> b.btnAction.setOnClickListener(clickListener)
        }
    }
}
