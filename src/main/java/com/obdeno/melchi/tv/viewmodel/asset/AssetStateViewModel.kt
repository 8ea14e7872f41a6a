/*
 * Builds an asset-list state from the initial AssetState. At construction it picks one of two
 * repository queries by isEntire, logs each result's size and passes the stream to
 * executeWithoutAsync, whose reducer copies the list into listAsset. Separately,
 * getDefaultFontAsset_2 fetches one asset by a fixed seq and posts it to defaultFontAsset, with
 * the subscription registered through disposeOnClear.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import androidx.lifecycle.MutableLiveData
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetState

class AssetStateViewModel(val initialState: AssetState) :
        BaseViewModel<AssetState>(initialState) {

    private val _defaultFontAsset = MutableLiveData<Asset>()
    val defaultFontAsset: MutableLiveData<Asset> get() = _defaultFontAsset

    init {

        // isEntire selects the query by parent seq, while the other branch queries by category seq
        // and also passes defaultExposed; a missing category becomes seq -1 in both.
        val repository = if (initialState.isEntire) {
            AssetRepository().listAssetByParentSeq(
                parentSeq = initialState.assetCategory?.seq ?: -1,
                aspectRatio = initialState.aspectRatio
            )
                .map {
                    // The map only logs the list size and returns the list unchanged.
                    RLogD("isEntire seq: ${initialState.assetCategory?.seq}/  asset list ${it.size}")
                    it
                }

        } else {
            AssetRepository().listAsset(
                categorySeq = initialState.assetCategory?.seq ?: -1,
                exposedDefaultForPremiumContents = initialState.defaultExposed,
                aspectRatio = initialState.aspectRatio
            )
                .map {
                    RLogD("seq: ${initialState.assetCategory?.seq}/  asset list ${it.size}")
                    it
                }
        }

        executeWithoutAsync(
            repository
        ) { tempListAsset ->
            copy(listAsset = tempListAsset)
        }
    }

    // Loads the default font asset and posts it to defaultFontAsset
    fun getDefaultFontAsset_2() {
        AssetRepository().selectAsset(355)
            .subscribe(
                {
                    // postValue may be called from any thread, unlike assigning value, so the
                    // callback's thread does not matter here.
                    _defaultFontAsset.postValue(it)
                },
                {
                    RLogD("AssetRepository().selectAsset(362) error: ${it.message}")
                    it.printStackTrace()
                }
            ).disposeOnClear()
    }

}
