/*
 * Wraps an inflated image layout in a FrameLayout and lets callers set the root's layout params,
 * an image resource and a click handler. The first two setters ignore null.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.obdeno.melchi.tv.databinding.ImageViewBinding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class ImageViewItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val b: ImageViewBinding by lazy {
        ImageViewBinding.inflate(
            context.layoutInflater,
            this
        )
    }

    fun setLayoutParams(layoutParams: FrameLayout.LayoutParams?) = layoutParams?.let {
        b.root.layoutParams = it
    }

    fun setImgRes(res: Int?) = res?.let {
        b.img.setImageResource(it)
    }

    fun setClick(clickListener: OnClickListener?) {
        if (clickListener != null) {
            b.root.setOnClickListener(clickListener)
            // Resolves the theme's borderless selectable background for this FrameLayout, not for
            // the binding root that holds the listener.
            val outValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                outValue,
                true
            )
            setBackgroundResource(outValue.resourceId)
        }else{
            // Passing null only resets the background and leaves any earlier listener on the root.
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
