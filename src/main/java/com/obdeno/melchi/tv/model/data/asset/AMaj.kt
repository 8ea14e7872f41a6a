/*
 * Holds an optional Realm list of layer-with-preset entries, which is null by default.
 */
package com.obdeno.melchi.tv.model.data.asset

import io.realm.RealmList

data class AMaj(
        val layersWithPreset: RealmList<LayerWithPresetRealm>? = null
)
