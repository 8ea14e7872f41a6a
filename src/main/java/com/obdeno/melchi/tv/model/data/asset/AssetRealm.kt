/*
 * Holds one asset as a Realm record and turns it into a plain Asset through toPOJO. Nested Realm
 * lists and the category are converted by calling each element's own toPOJO. The color filter is
 * stored as a JSON string and parsed with Moshi during conversion. Fields marked with Ignore, such
 * as dependOn, are not stored by Realm.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.obdeno.melchi.tv.model.data.asset.color_filter.ColorFilterData
import com.obdeno.melchi.tv.model.data.asset.color_filter.ColorFilterDataJsonAdapter
import com.squareup.moshi.Moshi

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Realm needs the class to be open and every constructor parameter to have a default, so it can
 * create instances with no arguments.
 */
open class AssetRealm(

        @PrimaryKey
        var assetId: Int = 0,

        var name: String? = null,

        var description: String? = null,

        var author: String? = null,

        var isDownload: Boolean = false,

        var downloadPercent: Float = 0f,

        var isDownloading: Boolean = false,

        var version: Float? = null,

        var isRecommend: Boolean = false,

        var isServerDelete: Boolean = false,

        var orderIndex: Int? = 0,

        var thumbnails: RealmList<AssetFileRealm>? = RealmList(),

        var assetStorePreview: RealmList<AssetStorePreviewRealm>? = RealmList(),

        var category: AssetCategoryRealm? = null,

        var defaultExposed: Boolean? = null,

        var createdDate: String? = null,

        var modifiedDate: String? = null,

        var epochModifiedDate: Long? = null,

        var maj: String? = null,

        var layersWithPreset: RealmList<LayerWithPresetRealm> = RealmList(),

        var colorFilter: String? = null,

        var resourceFolder: String? = null,

        var resourceFile: String? = null,

        var dependItems: RealmList<AssetRealm> = RealmList(),

        @Ignore
        val dependOn: List<AssetDependency> = listOf(),

        var totalDownloadPercent: Float = 0f,

        var priority: Int = 0,

        var supportAspectRatios: RealmList<String>? = null
) : RealmObject() {
    fun toPOJO(): Asset {
        // A null thumbnails or assetStorePreview list stays null in the result rather than
        // becoming an empty list.
        val thumbnails = thumbnails?.map { it.toPOJO() }
        val assetStorePreview = assetStorePreview?.map { it.toPOJO() }
        val layers = layersWithPreset.map { it.toPOJO() }
        val dependItems = dependItems.map { it.toPOJO() }
        var colorFilterData: ColorFilterData? = null

        // The filter is parsed only when the string is present. Malformed JSON makes Moshi throw,
        // and that exception leaves toPOJO.
        colorFilter?.let {
            val moshi = Moshi.Builder().build()
            colorFilterData = ColorFilterDataJsonAdapter(moshi).fromJson(it)
        }

        // toList copies the values into a plain Kotlin list, so the result does not depend on the
        // Realm collection.
        val aspectRatios = supportAspectRatios?.toList()
        return Asset(
                assetId, name, description, author, isDownload,
                downloadPercent, isDownloading, version, isRecommend, orderIndex,
                thumbnails, assetStorePreview, category?.toPOJO(), defaultExposed, createdDate,
                modifiedDate, layers, colorFilterData, resourceFolder,
                resourceFile, dependItems, priority = priority, supportAspectRatios = aspectRatios
        )
    }
}
