/*
 * Keeps two linked lists of asset categories: the level-2 tabs, and a level-3 list for the open
 * tab made of that tab's category followed by its children. A RequestCategories action loads the
 * categories, keeps those at depth 2, opens the tab that holds the current selection and builds
 * the level-3 list. A SelectLvl3Category action maps a picked category back to its level-2 tab and
 * level-3 index. A SelectLvl2CategoryTab action rebuilds the level-3 list for the chosen tab.
 * Every handler derives the next state with copy from the current state.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetLevel3ListState

import io.reactivex.android.schedulers.AndroidSchedulers

class AssetLevel3ListViewModel(initialState: AssetLevel3ListState) :
    BaseViewModel<AssetLevel3ListState>(initialState) {

    /**
     * Refers to the state passed to the constructor. Handlers work on the current state they
     * receive, not on this field.
     */
    val initialState = initialState

    init {
        /*
        RequestCategories 이벤트 발생 시 실행될 동작
         */
        ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionAsset.RequestCategories::class.java)
            .map { AssetRepository().listCategory(it.rootSeq) }
            .executeWithoutAsync { categories ->
                if (categories.isNullOrEmpty()) {
                    // An empty or null result returns the state unchanged, so the earlier lists
                    // and positions stay.
                    this
                } else {
                    // filter levelDepth == 2
                    val lvl2categories = mutableListOf<AssetCategory>()
                    // Only depth-2 entries become tabs. For example, depths [1, 2, 2, 3] give two
                    // tabs.
                    for (category in categories) {
                        if (category.levelDepth == 2) {
                            lvl2categories.add(category)
                        }
                    }
                    // Uses the same search as the level-2 view: it finds the first tab whose
                    // children hold the selected seq, and falls back to 0.
                    var position = -1
                    for ((index, item) in lvl2categories.withIndex()) {
                        // get category position by selected category
                        val selected = item.children?.find { it.seq == selectedCategory?.seq }
                        if (selected != null) {
                            position = index
                            break
                        }
                    }
                    // Each load resets the level-3 position to 0, which is the parent entry at the
                    // front of the list.
                    var newState = copy(
                        lvl2Categories = lvl2categories,
                        lvl2TabPosition = if (position < 0) 0 else position,
                        lvl3TabPosition = 0
                    )

                    // The depth filter can leave no tabs. This guard keeps the index lookup below
                    // from running on an empty list.
                    if (!newState.lvl2Categories.isNullOrEmpty()) {
                        // The level-3 list is the selected level-2 category followed by its children.
                        // This puts the parent itself at index 0, the position used when
                        // isAssetSelectedInEntireTab is set. If that parent has null children,
                        // lvl3Categories keeps its previous value.
                        newState.lvl2Categories[newState.lvl2TabPosition].children?.let {
                            val list = it.toMutableList()
                            list.add(
                                0,
                                newState.lvl2Categories[newState.lvl2TabPosition]
                            )
                            newState = newState.copy(
                                lvl3Categories = list
                            )
                        }
                    }
                    newState
                }
            }
            .disposeOnClear()

        ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionAsset.SelectLvl3Category::class.java)
            .executeWithoutAsync { action ->
                if (lvl3Categories.isNullOrEmpty()) {
                    // With no level-3 list yet, no positions can be found, so only the selection
                    // is stored.
                    copy(
                        selectedCategory = action.assetCategory
                    )
                } else {
                    val selectedCategory = action.assetCategory
                    // get category position by selected category
                    var position = -1
                    // The level-2 tab is the one that is, or whose children contain, the picked
                    // category. It stays -1 when no tab does.
                    for ((index, lvl2Item) in lvl2Categories.withIndex()) {
                        val select = if (lvl2Item.seq == action.assetCategory?.seq) lvl2Item
                            else lvl2Item.children?.find { it.seq == action.assetCategory?.seq }
                        if (select != null) {
                            position = index
                            break
                        }
                    }
                    // The entire-tab pick maps to index 0, where the parent entry sits. Otherwise
                    // the category's own index is used. For example, in [P, c1, c2], picking c2
                    // gives 2. A category not in the list gives -1.
                    val lvl3Position =
                        if (action.isAssetSelectedInEntireTab) {
                            0
                        } else {
                            lvl3Categories.indexOfFirst { it.seq ==  action.assetCategory?.seq}
                        }
                    // A position of -1 from the tab search is stored as it stands.
                    copy(
                        lvl2TabPosition = position,
                        lvl3TabPosition = lvl3Position,
                        selectedCategory = selectedCategory
                    )
                }
            }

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
                        // Switching to a different tab selects its first child. The tab's children
                        // must not be null, and an empty list selects nothing.
                        lvl2Categories[action.position].children!!.firstOrNull()
                    }

                // Rebuilds the level-3 list in the same layout as the load: the tab's category at
                // index 0, then its children. A tab with null children throws here.
                val list =  lvl2Categories[action.position].children!!.toMutableList()

                list.add(
                    0,
                    lvl2Categories[action.position]
                )

                // The old lvl2TabPosition is still visible inside copy. Reselecting the same tab
                // therefore keeps the level-3 position, while a new tab resets it to 0.
                copy(
                    lvl2TabPosition = action.position,
                    lvl3TabPosition = if (lvl2TabPosition == action.position) lvl3TabPosition else 0,
                    lvl3Categories =  list,
                    selectedCategory = selectedCategory
                )
            }

    }
}
