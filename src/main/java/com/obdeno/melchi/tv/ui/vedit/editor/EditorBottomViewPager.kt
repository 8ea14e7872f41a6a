/*
 * Supplies the bottom editor pager with one fragment page per entry in categoryList. Each page's
 * fragment class and isEntire flag are chosen from the entry's asset category seq. updateItems
 * swaps in a new list and refreshes the whole pager.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.ui.vedit.editor.asset.AssetMainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.asset.audio.AudioSimpleFragment
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.MediaSimpleFragment
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs

class EditorBottomViewPager(
    fragment: Fragment,
    private var categoryList: List<EditorMainFragment.Cate> = listOf(),
) :
    FragmentStateAdapter(fragment) {
    /**
     * The page count follows the current list, which starts empty unless the constructor is given
     * one.
     */
    override fun getItemCount(): Int {
        return categoryList.size
    }

    fun updateItems(items: List<EditorMainFragment.Cate>) {
        // An empty list is ignored, so the pager keeps its earlier pages; this call never brings
        // the count to zero.
        if(items.isEmpty()) return
        categoryList = items
        // No diff is done, so every page is treated as changed.
        notifyDataSetChanged()
    }

    /**
     * Seq 4 gets AssetMainFragment with isEntire false. Seqs 18 and 5 get the media and audio
     * fragments with isEntire true. Any other non-null seq, such as 7, gets
     * AssetMainFragment(AssetStateArgs(AssetCategory(7), isEntire = true)).
     */
    override fun createFragment(position: Int): Fragment =
        when (val catSeq = categoryList[position].assetCategory.seq) {
            4 -> {
                AssetMainFragment.newInstance(
                    AssetStateArgs(AssetCategory(catSeq), isEntire = false),
                )
            }

            18 -> {
                MediaSimpleFragment.newInstance(
                    AssetStateArgs(
                        AssetCategory(catSeq),
                        isEntire = true,
                    ),
                )
            }

            5 -> {
                AudioSimpleFragment.newInstance(
                    AssetStateArgs(
                        assetCategory = AssetCategory(catSeq),
                        isEntire = true,
                    ),
                )
            }

            // no category seq: fall back to category 2
            null -> {
                AssetMainFragment.newInstance(
                    AssetStateArgs(AssetCategory(2), isEntire = true),
                )
            }

            else -> {
                AssetMainFragment.newInstance(
                    AssetStateArgs(AssetCategory(catSeq), isEntire = true),
                )
            }
        }
}
