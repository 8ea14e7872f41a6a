/*
 * Filters a list of assets down to those that support one aspect ratio, for use as an RxJava
 * mapping step.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.Asset

import io.reactivex.functions.Function

internal class AspectRatioFilter(private val aspectRatio: String) :
    Function<List<Asset>, List<Asset>> {

    override fun apply(assets: List<Asset>): List<Asset> {
        return assets.filter { asset ->
            if (aspectRatio == "16:9") {
                asset.supportAspectRatios?.contains(aspectRatio) ?: false
            } else {
                asset.supportAspectRatios?.contains("1:1") ?: false
            }
        }
    }
}
