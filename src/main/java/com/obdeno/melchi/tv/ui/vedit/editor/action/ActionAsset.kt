/*
 * A sealed hierarchy of asset actions derived from AbstractAction rather than ActionVideoEdit.
 * Because ActionAsset is sealed, a when over it can be exhaustive without an else branch. Each
 * nested class holds only constructor values, such as an Asset, a category, a position or an id.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.asset.LayerWithPresetRealm

import io.realm.RealmList

sealed class ActionAsset : AbstractAction() {
    class RequestDownloadAsset(val asset: Asset) : ActionAsset()
    class RequestCategories(val rootSeq: Int) : ActionAsset()
    class SelectLvl2CategoryTab(val position: Int) : ActionAsset() {}
    class SelectLvl2Category(val assetCategory: AssetCategory, val isAssetSelectedInEntireTab: Boolean = true) : ActionAsset() {}
    class SelectLvl3Category(val assetCategory: AssetCategory, val isAssetSelectedInEntireTab: Boolean = true) : ActionAsset() {}
    /**
     * Only assetId is required: the percent defaults to 0f and every resource, filter and layer
     * field defaults to null.
     */
    class UpdateProgressDownload(
        val assetId: Int,
        val downloadPercent: Float = 0f,
        val resourceFolder: String? = null,
        val resourceFile: String? = null,
        val colorFilter: String? = null,
        val layersWithPreset : RealmList<LayerWithPresetRealm>? = null
    ) : ActionAsset()
}
