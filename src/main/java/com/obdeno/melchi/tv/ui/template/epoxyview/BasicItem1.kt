/*
 * A caller sets each part through its own setter, and the binding is inflated on the first such
 * call. Sub lines and the menu label go through show, which hides the line when given null.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.obdeno.melchi.tv.databinding.BasicItem1Binding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

/**
 * A menu row: title, up to three sub lines and an optional menu button; a null text hides its line.
 */
class BasicItem1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val b: BasicItem1Binding by lazy {
        BasicItem1Binding.inflate(context.layoutInflater(), this)
    }

    /**
     * A null title keeps whatever text is shown; it does not hide the line.
     */
    fun setTitle(text: CharSequence?) = text?.let { b.txtTitle.asyncText(it) }

    fun setSub1(text: CharSequence?) = b.txtSub1.show(text)

    fun setSub2(text: CharSequence?) = b.txtSub2.show(text)

    fun setSub3(text: CharSequence?) = b.txtSub3.show(text)

    fun setMenuText(text: CharSequence?) {
        // The menu button and its label hide together when text is null.
        b.btnMenu.isVisible = text != null
        b.txtMenu.show(text)
    }

    /**
     * A null resource keeps the current arrow image.
     */
    fun setArrowRes(res: Int?) = res?.run { b.btnArrow.setImageResource(this) }

    fun setClick(clickListener: OnClickListener?) = b.root.setOnClickListener(clickListener)

    /**
     * Both views share the listener, so either one opens the menu; null removes it from both.
     */
    fun setMenuClick(clickListener: OnClickListener?) {
        b.btnMenu.setOnClickListener(clickListener)
        b.txtMenu.setOnClickListener(clickListener)
    }

    private fun androidx.appcompat.widget.AppCompatTextView.show(text: CharSequence?) {
        isVisible = text != null
        text?.let { asyncText(it) }
    }
}
