/*
 * Immutable record of a dependent item id, modified date, reason and usable flag.
 */
package com.obdeno.melchi.tv.model.data.asset

data class AssetDependency(val dependItemId: Int = 0,
    val modifiedDate: String? = null,
    val reason: String? = null,
    val usable: Boolean? = null
)
