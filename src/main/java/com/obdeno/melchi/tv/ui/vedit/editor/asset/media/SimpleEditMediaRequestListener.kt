/*
 * A Glide listener bound to one list row. On failure it puts a placeholder image into the row's
 * ImageView. On success it reveals the duration label, but only for rows of view type 3, and lets
 * Glide display the image as usual.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

class SimpleEditMediaRequestListener(
    private val holder: BaseViewHolder,
    private val item: MultiRvItem<GalleryMedia>,
    private val imageView: ImageView
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the failure as handled, so Glide does not apply its own error
        // handling to the target.
        imageView.setImageResource(R.drawable.blank_ico_img)
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The duration label is shown only after the image loads, so a row whose image fails keeps
        // the container's existing visibility.
        if (holder.itemViewType == 3) {
            holder.getView<View>(R.id.containerDuration).visibility =
                View.VISIBLE
            val txtDuration =
                holder.getView<AppCompatTextView>(R.id.txtDuration)
            val mediaFile =
                item.data.mediaFile
            // A missing file or duration is formatted as 0.
            txtDuration.asyncText((mediaFile?.duration ?: 0L).getFormatPepleKnowTime())
        }
        // Returning false lets Glide set the drawable on the target as normal.
        return false
    }
}
