/*
 * Renders a template row with its name, usage text, duration and thumbnail, and Epoxy calls the
 * annotated setters to bind each field and the click listener. All setters share one lazily
 * inflated binding, so whichever setter runs first inflates the layout into this frame. A null
 * name or usage is skipped and keeps the earlier text, while the duration setter toggles its own
 * visibility.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obdeno.melchi.tv.databinding.TemplateListItemBinding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class TemplateListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        TemplateListItemBinding.inflate(
            context.layoutInflater(),
            this
        )
    }

    @TextProp
    fun setTemplateName(text: CharSequence?) = text?.let {
        binding.txtTemplateTitle.asyncText(text)
    }

    @TextProp
    fun setTemplateUsage(text: CharSequence?) = text?.let {
        binding.txtTemplateUsage.asyncText(text)
    }


    // Shows the formatted duration, or hides it and its separator when there is none.
    @ModelProp
    fun setDuration(duration: Double?) =
        duration?.takeIf { it > 0 }?.let { (it.toLong() * 1000000).getFormatPepleKnowTime() }?.let {
            // This is reached only for a positive duration: 2.5 truncates to 2 before scaling, so
            // the formatter gets 2000000 and the fraction is lost.
            binding.textSeperator.visibility = View.VISIBLE
            binding.txtDuration.visibility = View.VISIBLE
            binding.txtDuration.asyncText(it)
        } ?: run {
            binding.textSeperator.visibility = View.GONE
            binding.txtDuration.visibility = View.GONE
        }


    /**
     * DiskCacheStrategy.ALL keeps both the fetched image and its center-cropped result on disk,
     * and Glide.with ties the request to the view.
     */
    @ModelProp
    fun setImgThumbnail(uri: String) = Glide
        .with(binding.imgThumbnail)
        .load(uri)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(binding.imgThumbnail)

    @CallbackProp
    fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }
}
