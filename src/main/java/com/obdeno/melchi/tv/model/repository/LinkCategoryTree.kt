/*
 * Fills in parent and root links across a three-level category tree, in place, and returns the
 * same list. Top-level categories get a null parentSeq. Each second-level child points to its
 * top-level parent, copies that parent's priority and uses it as root. Each third-level child
 * points to its second-level parent, copies that priority and keeps the top level as root.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import io.reactivex.functions.Function
import io.realm.RealmList

internal object LinkCategoryTree : Function<RealmList<AssetCategoryRealm>, RealmList<AssetCategoryRealm>> {
    override fun apply(lv1Categories: RealmList<AssetCategoryRealm>): RealmList<AssetCategoryRealm> {
        for (lv1Category in lv1Categories) {

            lv1Category.parentSeq = null

            lv1Category.children?.forEach { lv2Category ->
                lv2Category?.parentSeq = lv1Category.seq
                lv2Category?.parentPriority = lv1Category.priority
                lv2Category?.rootSeq = lv1Category.seq

                lv2Category?.children?.forEach { lv3Category ->
                    lv3Category?.parentSeq = lv2Category.seq
                    lv3Category?.parentPriority = lv2Category.priority
                    lv3Category?.rootSeq = lv1Category.seq
                }
            }
        }
        return lv1Categories
    }
}
