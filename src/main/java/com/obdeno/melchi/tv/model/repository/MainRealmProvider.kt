/*
 * Supplies the default Realm instance on each call, as a function.
 */
package com.obdeno.melchi.tv.model.repository

import io.realm.Realm

internal object MainRealmProvider : () -> Realm{

    override fun invoke(): Realm = Realm.getDefaultInstance()
}
