/*
 * Renders a fuller list row: a title, an optional image or text thumbnail, a two-part subtitle
 * with a separator, and either a menu button or an arrow. Each setter changes only its own views,
 * so a field that is not set keeps the state the last bind left. clear() resets only the
 * thumbnail's clickability.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obdeno.melchi.tv.databinding.BasicItem4Binding
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater

class BasicItem4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val b: BasicItem4Binding by lazy {
        BasicItem4Binding.inflate(context.layoutInflater(), this)
    }

    fun setTitle(text: CharSequence?) = text?.let { b.txtTitle.asyncText(it) }

    fun setTxtThumbnail(text: CharSequence?) {
        when (text) {
            null -> b.txtThumbnail.visibility = View.GONE
            else -> b.txtThumbnail.apply {
                visibility = View.VISIBLE
                asyncText(text)
            }
        }
    }

    fun setSubTitle(texts: Pair<CharSequence?, CharSequence?>?) {
        when (texts) {
            // A null pair hides the second part and the separator but leaves the first part's
            // visibility unchanged.
            null -> {
                b.txtSub2.visibility = View.GONE
                b.txtSubSepreator.visibility = View.GONE
            }
            else -> {
                // Text is applied only for non-null parts; a null part keeps its old text but is
                // hidden by the visibility rules below.
                texts.first?.run {
                    b.txtSub1.asyncText(this)
                }
                texts.second?.run {
                    b.txtSub2.asyncText(this)
                }
                b.txtSub1.visibility = if (texts.first.isNullOrEmpty()) View.GONE else View.VISIBLE
                b.txtSub2.visibility = if (texts.second.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The separator shows only when both parts are non-empty: Pair("A", null) shows A
                // alone with no separator, while Pair("A", "B") shows both with the separator
                // between them.
                b.txtSubSepreator.visibility = if (texts.first.isNullOrEmpty() || texts.second.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    fun setSavedId(id: String?) {

    }

    fun setClick(clickListener: OnClickListener?) {
        b.root.setOnClickListener(clickListener)
    }

    fun setMenuClick(clickListener: OnClickListener?) {
        // The menu button and the arrow are mutually exclusive: a listener shows the menu and
        // hides the arrow, and null does the reverse.
        when (clickListener) {
            null -> {
                b.btnMenu.setOnClickListener(null)
                b.btnMenu.visibility = View.GONE
                b.btnArrow.visibility = View.VISIBLE
            }
            else -> {
                b.btnMenu.setOnClickListener(clickListener)
                b.btnMenu.visibility = View.VISIBLE
                b.btnArrow.visibility = View.GONE
            }
        }
    }

    fun setThumbnailClick(clickListener: OnClickListener?) {
        when (clickListener) {
            // Only clickability is turned off here; a listener set earlier stays attached.
            null -> b.imgThumbnail.isClickable = false
            else -> {
                b.imgThumbnail.isClickable = true
                b.imgThumbnail.setOnClickListener(clickListener)
            }
        }
    }

    fun setImgThumbnail(uri: String?) = when (uri) {
        null -> {
            b.imgThumbnail.visibility = View.GONE
        }
        else -> {
            b.imgThumbnail.visibility = View.VISIBLE
            // Glide centre-crops the image to a 200 by 200 pixel target and caches only the
            // original source data on disk.
            Glide.with(b.imgThumbnail)
                .load(uri)
                .centerCrop()
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(b.imgThumbnail)
        }
    }

    fun clear() {
        b.imgThumbnail.isClickable = false
    }

}
