/*
 * Writes categories into the supplied Realm with insertOrUpdate and returns them as a plain list;
 * a null list makes the !! throw NullPointerException.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import io.realm.Realm
import io.realm.RealmList

internal object InsertCategories : (Realm, RealmList<AssetCategoryRealm>?) -> List<AssetCategoryRealm> {
    override fun invoke(asyncRealm: Realm, categories: RealmList<AssetCategoryRealm>?): List<AssetCategoryRealm> {
        asyncRealm.insertOrUpdate(categories)
        return categories!!.toList()
    }
}
