package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obdeno.melchi.tv.databinding.TemplateListFeatureItemBinding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class TemplateListFeatureItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into this view on first access to the binding.
     */
    private val binding by lazy { TemplateListFeatureItemBinding.inflate(
        context.layoutInflater(),
        this
    ) }

    // The id is accepted as a model property but not used by this view.
    @CallbackProp
    fun setTemplateId(text: String) = fun() {
    }

    // The name is accepted as a model property but not shown by this view.
    @TextProp
    fun setTemplateName(text: CharSequence?) = fun() {
    }

    /**
     * Sizes the image to this view's width and height when the prop is set; ALL keeps both source
     * and transformed images on disk.
     */
    @ModelProp
    fun setImgThumbnail(uri: String) = Glide
        .with(binding.imgThumbnail)
        .load(uri)
        .centerCrop()
        .apply(
            RequestOptions()
                .override(width, height)
                .centerCrop()
        )
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(binding.imgThumbnail)

    // Keeps the enclosing scrolling container from intercepting touches on this item.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Runs on every touch and assumes the item has a grandparent.
        parent.parent.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event)
    }

    @CallbackProp
    fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }
}
