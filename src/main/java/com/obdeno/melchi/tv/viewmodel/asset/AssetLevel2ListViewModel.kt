/*
 * Keeps the level-2 category tabs and the selected category in step, driven by actions from a
 * shared action bus. A RequestCategories action fetches the category list and opens the tab whose
 * children hold the current selection. SelectLvl2CategoryTab and SelectLvl2Category actions then
 * move the tab position and the selection. Each handler builds the next state with copy from the
 * current one.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetLevel2ListState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AssetLevel2ListViewModel(initialState: AssetLevel2ListState) :
    BaseViewModel<AssetLevel2ListState>(initialState) {

    init {
        /*
        RequestCategories 이벤트 발생 시 실행될 동작
         */
        ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionAsset.RequestCategories::class.java)
            .observeOn(Schedulers.io())
            .map { AssetRepository().listCategory(it.rootSeq) }
            .executeWithoutAsync { categories ->
                // get category position by selected category
                var position = -1
                // Finds the first tab whose children hold the selected category's seq. For
                // example, with tabs [A(x, y), B(z)] and z selected, position is 1; with no match
                // it falls back to tab 0.
                for ((index, lvl2Item) in categories.withIndex()) {
                    val select = lvl2Item.children?.find { it.seq == selectedCategory?.seq }
                    if (select != null) {
                        position = index
                        break
                    }
                }
                copy(
                    lvl2Categories = categories,
                    lvl2TabPosition = if (position < 0) 0 else position
                )
            }
            .disposeOnClear()

        ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionAsset.SelectLvl2CategoryTab::class.java)
            .executeWithoutAsync { action ->
                // LvL2/LvL3 탭 선택 시 트리 업데이트 (탭 선택 시)
                // 만약 선택된 탭과 전달 받은 선택된 탭 position 이 동일하다면 selectedCategory 유지
                val selectedCategory =
                    if (lvl2TabPosition == action.position) {
                        this.selectedCategory
                    } else {
                        // A different tab selects its first child. This throws when that tab's
                        // children are null; an empty list selects nothing.
                        lvl2Categories[action.position].children!!.firstOrNull()
                    }

                // The tab position is stored even when it is unchanged, so a reselect keeps both
                // the tab and the selection.
                copy(
                    lvl2TabPosition = action.position,
                    selectedCategory = selectedCategory
                )
            }

        ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionAsset.SelectLvl2Category::class.java)
            .executeWithoutAsync { action ->
                // 트리 항목 선택 시 탭 위치와 선택된 카테고리 갱신
                if (lvl2Categories.isNullOrEmpty()) {
                    // With no tabs loaded yet there is no position to work out, so only the
                    // selection is stored.
                    copy(selectedCategory = action.assetCategory)
                } else {
                    val selectedCategory = action.assetCategory
                    val tabPosition =
                        if (action.isAssetSelectedInEntireTab) {
                            // A pick from the entire tab always returns to tab 0.
                            0
                        } else {
                            // Matches the tab itself by seq, not its children. When no tab
                            // matches, indexOfFirst gives -1 and that value is stored as is.
                            lvl2Categories.indexOfFirst { it.seq == action.assetCategory?.seq }
                        }
                    copy(
                        lvl2TabPosition = tabPosition,
                        selectedCategory = selectedCategory
                    )
                }
            }
    }
}
