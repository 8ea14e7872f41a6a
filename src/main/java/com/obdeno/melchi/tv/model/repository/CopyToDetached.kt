/*
 * Copies live category results out of Realm into unmanaged objects, opening the default Realm
 * instance and letting use close it once the copy returns.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetCategoryRealm
import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmResults

internal object CopyToDetached : Function<RealmResults<AssetCategoryRealm>, List<AssetCategoryRealm>> {
    override fun apply(results: RealmResults<AssetCategoryRealm>): List<AssetCategoryRealm> {
        return Realm.getDefaultInstance()
            .use { it.copyFromRealm(results) }
    }
}
