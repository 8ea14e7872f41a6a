/*
 * Extracts the item list from an asset network response for use as an RxJava mapping step; a
 * response with null items throws a NullPointerException.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.model.data.common.NetorkResponse
import io.reactivex.functions.Function
import io.realm.RealmList

object AssetItemsMapper : Function<NetorkResponse<AssetDefault>, RealmList<AssetRealm>> {
    override fun apply(response: NetorkResponse<AssetDefault>): RealmList<AssetRealm> {
        return response.data.items!!
    }
}
