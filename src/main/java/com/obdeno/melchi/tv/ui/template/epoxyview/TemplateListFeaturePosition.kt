/*
 * Renders one template entry as three text fields (name, current position and length) plus a click
 * handler, and Epoxy calls the annotated setters to bind them. Every setter goes through the
 * lazily inflated binding, so the first setter call does the inflation. A null text is skipped,
 * which leaves whatever the field already showed.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.TextProp
import com.obdeno.melchi.tv.databinding.TemplateListFeaturePositionBinding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class TemplateListFeaturePosition @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this frame as its parent.
     */
    private val binding by lazy { TemplateListFeaturePositionBinding.inflate(
        context.layoutInflater(),
        this
    ) }


    @TextProp
    fun setTemplateName(text: CharSequence?) = text?.let {
        binding.txtTemplateTitle.asyncText(text)
    }

    @TextProp
    fun setCurrentPosition(text: CharSequence?) = text?.let {
        binding.txtCurrentPosition.asyncText(text)
    }

    @TextProp
    fun setLength(text: CharSequence?) = text?.let {
        binding.txtLength.asyncText(text)
    }

    @CallbackProp
    fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }
}
