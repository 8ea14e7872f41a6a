/*
 * Holds the default asset list; null when items is absent.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm

import io.realm.RealmList

data class AssetDefaultResult(
  val items: RealmList<AssetRealm>? = null
)
