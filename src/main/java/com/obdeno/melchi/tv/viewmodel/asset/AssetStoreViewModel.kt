/*
 * Drives a three-level asset category browser and its contents list through LiveData.
 * selectLv1Category loads depth-1 categories minus three excluded titles. initSelectLv2Category
 * takes the first child of a level-1 category, posts it and its first child's children as the
 * level-3 list, then loads contents. loadContents empties contents and removes the earlier
 * contents subscription before starting a new one. aspectRatio is read at each query, so
 * setAspectRatio must come before loading for the filter to apply.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import androidx.lifecycle.MutableLiveData
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.ui.common.BaseViewModel
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.utils.static_util.RLogD
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class AssetStoreViewModel : BaseViewModel() {

    val lv1Category = MutableLiveData<List<AssetCategory>>()
    val lv2Category = MutableLiveData<AssetCategory>()
    val lv3Category = MutableLiveData<List<AssetCategory>>()
    val contents = MutableLiveData<List<Asset>>()
    val detailAsset = MutableLiveData<Asset>()
    val aspectRatio = MutableLiveData<String>()
    /**
     * Holds the latest contents subscription so the next loadContents can remove it from
     * disposables.
     */
    private var contentsDisposable: Disposable? = null

    fun setAspectRatio(mAspectRatio: String?) {
        aspectRatio.value = mAspectRatio
    }


    fun selectLv1Category() {
        val disposable = AssetRepository().findAllCategory(depth = 1)
            .subscribe(
                { list ->
                    MelchiApplication.appContext.getString(R.string.transition)
                    // Excludes the transition, color filter and layout preset categories
                    val data =
                        list.filter {
                            // The color filter title is compared with spaces stripped from the
                            // resource string, so a resource "Color Filter" matches a title
                            // "ColorFilter".
                            it.title != MelchiApplication.appContext.getString(R.string.transition)
                                    && it.title != MelchiApplication.appContext.getString(R.string.color_filter).replace(" ", "")
                                    && it.title != "LayoutPreset"
                        }
                    lv1Category.postValue(data)
                },
                {
                    RLogD("selectLv1Category error: ${it.message}")
                    it.printStackTrace()
                }
            )
        // Registered in disposables, the same container loadContents removes its subscriptions
        // from.
        disposable.addTo(disposables)
    }


    /**
     * listCategory is read synchronously; only its first entry is used, and an empty result does
     * nothing at all, not even a contents load.
     */
    fun initSelectLv2Category(lv1CateSeq: Int) {

        //최초 lv1에 따른 lv2카테고리 가져오기
        AssetRepository().listCategory(parentSeq = lv1CateSeq).firstOrNull()?.apply {
            lv2Category.postValue(this)

            children?.let {
                if (it.isNotEmpty()) {

                    // Only the first level-2 child's children become the level-3 list.
                    val lv3Category = it[0].children
                    if (!lv3Category.isNullOrEmpty()) {
                        this@AssetStoreViewModel.lv3Category.postValue(lv3Category)

                        // Contents load by that entry's parentSeq with isAllCate true; a null
                        // parentSeq becomes -1.
                        val lv3CateSeq = lv3Category[0].parentSeq
                        loadContents(true, lv3CateSeq ?: -1)
                        // Returning skips the fallback, which loads by the level-1 seq when no
                        // level-3 list exists.
                        return
                    }
                }
            }

            loadContents(true, lv1CateSeq)

        }

    }


    fun clickLv2CategoryAndSetLv3Category(items: List<AssetCategory>) {
        // Assigning value must happen on the main thread.
        lv3Category.value = items
    }

    fun loadContents(isAllCate: Boolean = false, categorySeq: Int) {
        // Emptied first so the previous category's assets are not shown while the new query runs;
        // this assignment also needs the main thread.
        contents.value = emptyList()

        // This cancels the pending contents subscription of this view model, so a late earlier
        // result cannot overwrite newer contents.
        contentsDisposable?.let { disposables.remove(it) }

        // isAllCate picks the query by parent seq; otherwise only the exact category is queried.
        if (isAllCate) {

            val disposable = AssetRepository().listAssetByParentSeq(categorySeq, aspectRatio = aspectRatio.value)
                .subscribe({ list ->
                    contents.postValue(list)
                }, {
                    RLogD("loadContents listAssetByParentSeq error: ${it.message}")
                    it.printStackTrace()
                })

            // addTo returns the same disposable, which is kept so the next call can remove it.
            contentsDisposable = disposable.addTo(disposables)

        } else {

            val disposable = AssetRepository().listAsset(categorySeq, aspectRatio = aspectRatio.value)
                .subscribe({ list ->
                    contents.postValue(list)
                }, {
                    RLogD("loadContents.listAsset error: ${it.message}")
                    it.printStackTrace()
                })

            contentsDisposable = disposable.addTo(disposables)
        }

    }


    fun downloadAsset(asset: Asset) {
        // Publishes a download request only when the asset is neither downloading nor downloaded,
        // so repeated clicks add no duplicate requests.
        if (asset.isDownloading.not() && asset.isDownload.not()) {
            ActionAsset.RequestDownloadAsset(asset).publish()
        }
    }

    fun goAssetDetail(asset: Asset) {
        detailAsset.value = asset
    }
}
