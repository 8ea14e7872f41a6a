/*
 * Holds an optional list of assets; null when items is absent.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.realm.RealmList

data class AssetDefault(
  val items: RealmList<AssetRealm>? = null
)
