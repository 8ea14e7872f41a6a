/*
 * Keeps the state of the second-level asset category tabs. On creation it loads the child
 * categories and opens the tab that holds the current selection. The two selectLv2CategoryTab
 * overloads then move the tab and the selection together, each building a copied state.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetLevel2ListState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RenewalItemViewModel(initialState: AssetLevel2ListState) : BaseViewModel<AssetLevel2ListState>(initialState) {
    init {
        val repository = AssetRepository()
        // listCategory runs on the constructing thread, because its result is passed to just;
        // observeOn only moves the later state update onto the io scheduler.
        Observable.just(repository.listCategory(initialState.assetCategory?.seq))
            .observeOn(Schedulers.io())
            .let { it.executeWithoutAsync { categories ->
                // Tab that contains the currently selected category, if any
                val position = categories.indexOfFirst { category -> category.children?.any { it.seq == selectedCategory?.seq } == true }
                // indexOfFirst gives -1 when no tab holds the selection, or when nothing is
                // selected, so the first tab opens instead.
                copy(
                    lvl2Categories = categories,
                    lvl2TabPosition = if (position < 0) 0 else position
                )
            } }.disposeOnClear()
    }

    /**
     * 2뎁스 탭 탭 이벤트
     */
    fun selectLv2CategoryTab(position: Int, ) {
        Observable.just(position)
            .let {
                // lvl2TabPosition here still reads the current state. Tapping the open tab keeps
                // the selection, while moving from tab 1 to tab 2 selects the first child of tab
                // 2.
                it.executeWithoutAsync { _ ->
                    copy(
                        lvl2TabPosition = position,
                        selectedCategory = if (lvl2TabPosition == position) {
                            selectedCategory
                        } else {
                            lvl2Categories[position].children!!.first()
                        }
                    )
                }
            }
    }
    fun selectLv2CategoryTab(assetCategory: AssetCategory, isAssetSelectedInEntireTab: Boolean = true) {
        Observable.just(assetCategory, isAssetSelectedInEntireTab)
            .let{
                it.executeWithoutAsync { _ ->
                    val lv2Cagetory = assetCategory
                    // If no tabs are loaded yet, only the selection is stored and the tab position
                    // stays as it is.
                    if (lvl2Categories.isNullOrEmpty()) {
                        copy(
                            selectedCategory = lv2Cagetory
                        )
                    } else {
                        // With isAssetSelectedInEntireTab the first tab opens. Otherwise the tab
                        // with a matching seq opens, or -1 when none matches.
                        copy(
                            lvl2TabPosition = if (isAssetSelectedInEntireTab) 0 else lvl2Categories.indexOfFirst { it.seq == lv2Cagetory.seq },
                            selectedCategory = lv2Cagetory
                        )
                    }
                }
            }
    }
}
