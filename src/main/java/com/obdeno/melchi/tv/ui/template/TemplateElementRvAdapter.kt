/*
 * Binds template elements to list rows and picks one of two layouts by element type: text rows, or
 * image and video rows, which share one layout. A full bind in the second convert draws
 * everything: the font and text, or a 400 by 400 thumbnail, plus the selection state and the
 * element index. A partial bind in the payload convert redraws only what the listed payload codes
 * name, using a smaller 200 by 200 thumbnail. Both paths share the same rule for laying out the
 * replace button, and the same rule that user input wins over default data.
 */
package com.obdeno.melchi.tv.ui.template

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.template.Element
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import java.io.File

/**
 * Items come in through the adapter's data methods, since the constructor starts with no list.
 */
class TemplateElementRvAdapter : BaseMultiItemQuickAdapter<MultiRvItem<Element>, BaseViewHolder>(null) {

    /**
     * Each view type constant maps to a layout resource, and the ids listed here are reported
     * through the adapter's child click listener.
     */
    init {
        addItemType(TEXT_VIEW, R.layout.template_making_element_text_item)
        addItemType(IMAGE_VIEW, R.layout.template_making_element_image_item)
        addItemType(VIDEO_VIEW, R.layout.template_making_element_image_item)
        addChildClickViewIds(R.id.btnReplace)
        addChildClickViewIds(R.id.btnCrop)
        addChildClickViewIds(R.id.containerEdit)
    }

    /**
     * Treats the first payload as a list of payload codes and handles each code in turn. A code
     * that matches neither constant is ignored.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MultiRvItem<Element>,
        payloads: List<Any>
    ) {
        (payloads.getOrNull(0) as List<*>).forEach { payload ->
            when (payload) {
                // Syncs every view whose visibility depends on selection without rebinding
                // content.
                SELECTION_PAYLOAD -> {
                    holder.itemView.isSelected = item.isSelected
                    holder.setGone(R.id.containerEdit, !item.isSelected)
                    when (holder.itemViewType) {
                        IMAGE_VIEW, VIDEO_VIEW -> {
                            holder.setGone(R.id.btnReplace, !item.isSelected)
                            val data = item.data.inputData
                            // For example, a selected image row with null or empty input data gets
                            // the replace button pinned to the parent's bottom, and the divider
                            // and crop button are hidden. Any other case, including unselected
                            // rows, anchors the button to the bottom of viewLine and shows both.
                            if (item.isSelected && (data.isNullOrEmpty())) {
                                // Clones the current constraints of the parent so that only the
                                // bottom edge of btnReplace changes when the set is applied back.
                                val parent = holder.getView<View>(R.id.btnReplace).parent as ConstraintLayout
                                val constrainSet = ConstraintSet()
                                constrainSet.clone(parent)
                                constrainSet.connect(
                                    R.id.btnReplace,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                constrainSet.applyTo(parent)
                                holder.setGone(R.id.viewLine, true)
                                holder.setGone(R.id.btnCrop, true)
                            } else {
                                val parent = holder.getView<View>(R.id.btnReplace).parent as ConstraintLayout
                                val constrainSet = ConstraintSet()
                                constrainSet.clone(parent)
                                constrainSet.connect(
                                    R.id.btnReplace,
                                    ConstraintSet.BOTTOM,
                                    R.id.viewLine,
                                    ConstraintSet.BOTTOM
                                )
                                constrainSet.applyTo(parent)
                                holder.setGone(R.id.viewLine, false)
                                holder.setGone(R.id.btnCrop, false)
                            }
                        }
                        else -> {
                            // Text rows have no replace or crop controls, so only the edit icon
                            // follows selection here.
                            holder.setGone(R.id.imgTextEdit, !item.isSelected)
                        }
                    }
                }
                // Refreshes the displayed content after the element's input data changes.
                INPUT_DATA_PAYLOAD -> {
                    when (holder.itemViewType) {
                        TEXT_VIEW -> {
                            val editText = holder.getView<AppCompatTextView>(R.id.editText)
                            // An empty string counts as missing, so the row falls back to the
                            // default data.
                            editText.text =
                                if (item.data.inputData.isNullOrEmpty()) item.data.defaultData else item.data.inputData
                        }
                        IMAGE_VIEW, VIDEO_VIEW -> {
                            val data = item.data.inputData
                            // Uses the same layout rule as selection, because gaining or losing
                            // input data changes whether cropping is offered.
                            if (item.isSelected && (data.isNullOrEmpty())) {
                                val parent = holder.getView<View>(R.id.btnReplace).parent as ConstraintLayout
                                val constrainSet = ConstraintSet()
                                constrainSet.clone(parent)
                                constrainSet.connect(
                                    R.id.btnReplace,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                constrainSet.applyTo(parent)
                                holder.setGone(R.id.viewLine, true)
                                holder.setGone(R.id.btnCrop, true)
                            } else {
                                val parent = holder.getView<View>(R.id.btnReplace).parent as ConstraintLayout
                                val constrainSet = ConstraintSet()
                                constrainSet.clone(parent)
                                constrainSet.connect(
                                    R.id.btnReplace,
                                    ConstraintSet.BOTTOM,
                                    R.id.viewLine,
                                    ConstraintSet.BOTTOM
                                )
                                constrainSet.applyTo(parent)
                                holder.setGone(R.id.viewLine, false)
                                holder.setGone(R.id.btnCrop, false)
                            }

                            val imageView = holder.getView<ImageView>(R.id.imgThumbnail)
                            // Loads input data when it is non-null and otherwise the default data,
                            // center-cropped with rounded corners and capped at 200 by 200 pixels.
                            Glide.with(imageView)
                                .load(data ?: item.data.defaultData)
                                .apply(
                                    RequestOptions()
                                        .override(200, 200)
                                        .transform(
                                            CenterCrop(),
                                            RoundedCorners(imageView.context.convertDpToPx(4))
                                        )
                                )
                                .into(imageView)
                        }
                    }

                }
            }
        }
    }

    /**
     * Full bind, used when no payloads are given: sets content, control visibility, selection and
     * index.
     */
    override fun convert(holder: BaseViewHolder, item: MultiRvItem<Element>) {
        when (holder.itemViewType) {
            TEXT_VIEW -> {
                // The edit icon is shown only while the text row is selected.
                holder.setGone(R.id.imgTextEdit, !item.isSelected)
                val editText = holder.getView<AppCompatTextView>(R.id.editText)
                // Use the first file in the element's font directory, if present
                item.data.dependFont?.let {
                    // Builds the path of the element's font folder under the app's private files
                    // directory.
                    val fontPath = "${context.filesDir}/TemplateFonts/$it"
                        .let {
                            File(it)
                        }
                        .let {
                            // A missing path or a plain file yields null, so no typeface is
                            // applied. When the folder has several files, the first entry of
                            // listFiles is used, and File.listFiles makes no promise about that
                            // order.
                            if (it.isDirectory) it else null
                        }?.listFiles()?.firstOrNull()
                    if (fontPath != null) {
                        // Typeface.createFromFile reads the font file from disk on each full bind
                        // of this row.
                        editText.typeface = Typeface.createFromFile(fontPath)
                    }
                }
                editText.text =
                    if (item.data.inputData.isNullOrEmpty()) item.data.defaultData else item.data.inputData
            }
            IMAGE_VIEW, VIDEO_VIEW -> {
                val data = item.data.inputData
                // The replace button is visible only on the selected row. The constraint change
                // below decides where it sits.
                holder.setGone(R.id.btnReplace, !item.isSelected)
                if (item.isSelected && (data.isNullOrEmpty())) {
                    val parent = holder.getView<View>(R.id.btnReplace).parent as ConstraintLayout
                    val constrainSet = ConstraintSet()
                    constrainSet.clone(parent)
                    constrainSet.connect(
                        R.id.btnReplace,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    constrainSet.applyTo(parent)
                    holder.setGone(R.id.viewLine, true)
                    holder.setGone(R.id.btnCrop, true)
                } else {
                    val parent = holder.getView<View>(R.id.btnReplace).parent as ConstraintLayout
                    val constrainSet = ConstraintSet()
                    constrainSet.clone(parent)
                    constrainSet.connect(
                        R.id.btnReplace,
                        ConstraintSet.BOTTOM,
                        R.id.viewLine,
                        ConstraintSet.BOTTOM
                    )
                    constrainSet.applyTo(parent)
                    holder.setGone(R.id.viewLine, false)
                    holder.setGone(R.id.btnCrop, false)
                }

                val imageView = holder.getView<ImageView>(R.id.imgThumbnail)
                // Same source fallback as the payload path, but with a larger 400 by 400 override
                // for the full bind.
                Glide.with(imageView)
                    .load(data ?: item.data.defaultData)
                    .apply(
                        RequestOptions()
                            .override(400, 400)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(imageView.context.convertDpToPx(4))
                            )
                    )
                    .into(imageView)
            }
        }

        // Runs for every view type, after the type-specific branch.
        holder.setGone(R.id.containerEdit, !item.isSelected)
        // Mirrors the item's selection flag on the row's root view.
        holder.itemView.isSelected = item.isSelected
        holder.getView<AppCompatTextView>(R.id.txtElementIndex)
            .asyncText("${item.data.elementIndex}")
    }

    companion object {
        /**
         * View type ids registered in init, and used by both convert methods to choose a branch.
         */
        const val TEXT_VIEW = 0
        const val IMAGE_VIEW = 1
        const val VIDEO_VIEW = 2

        /**
         * Codes expected inside the list that is passed as the first payload of a partial update.
         */
        const val SELECTION_PAYLOAD = 900
        const val INPUT_DATA_PAYLOAD = 901
    }
}
