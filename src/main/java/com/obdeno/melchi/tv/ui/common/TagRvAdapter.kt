/*
 * RecyclerView adapter that shows each AssetCategoryRealm's title in a Chip with id txtTag, which
 * the supplied row layout must contain.
 */
package com.obdeno.melchi.tv.ui.common

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.Chip
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm

class TagRvAdapter(layoutResId: Int) : BaseQuickAdapter<AssetCategoryRealm, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: AssetCategoryRealm) {
        helper.getView<Chip>(R.id.txtTag).run{
            // A null title throws NullPointerException here.
            text = item.title!!
        }
    }
}
