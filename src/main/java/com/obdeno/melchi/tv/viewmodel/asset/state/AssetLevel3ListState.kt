/*
 * Immutable MvRx state for second- and third-level category tabs, each with its own tab index
 * starting at zero, plus the selection.
 */
package com.obdeno.melchi.tv.viewmodel.asset.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.asset.AssetCategory

data class AssetLevel3ListState(
    val lvl2Categories: List<AssetCategory> = listOf(),
    val lvl3Categories: List<AssetCategory> = listOf(),
    val lvl2TabPosition: Int = 0,
    val lvl3TabPosition: Int = 0,
    val selectedCategory: AssetCategory? = null
) : MvRxState
