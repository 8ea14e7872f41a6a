/*
 * Pairs nullable Realm category records with a recent-modified-date string, both defaulting to
 * null.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm

import io.realm.RealmList

data class CategoryResult(
    val categories: RealmList<AssetCategoryRealm>? = null,
    val recentModifiedDate: String? = null
)
