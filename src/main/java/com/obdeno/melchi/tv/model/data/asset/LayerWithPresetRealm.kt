/*
 * Realm entity that stores a layer's JSON and layout preset under an asset/preset key, and
 * converts to LayerWithPreset.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.obdeno.melchi.tv.model.data.veditor.Layer

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class LayerWithPresetRealm(
    @Ignore
    var assetLayer: Layer? = null,
    @PrimaryKey
    var assetIdWithPresetId: String? = null,
    var layerJsonString: String? = null,
    var layoutPreset: LayoutPresetRealm? = null,
) : RealmObject() {

    constructor() : this(
        assetLayer = null,
        assetIdWithPresetId = null,
        layerJsonString = null,
        layoutPreset = null
    )

    /**
     * layoutPreset must be set before this call, or the !! throws a NullPointerException.
     */
    fun toPOJO(): LayerWithPreset = LayerWithPreset(
        layerJsonString,
        layoutPreset!!.toPOJO()
    )
}
