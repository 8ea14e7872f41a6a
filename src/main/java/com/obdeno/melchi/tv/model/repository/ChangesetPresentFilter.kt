/*
 * Lets through only Realm collection-change events whose changeset is not null and drops the rest.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.reactivex.functions.Predicate
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object ChangesetPresentFilter :
    Predicate<CollectionChange<RealmResults<TemplateRealm>>> {
    override fun test(it: CollectionChange<RealmResults<TemplateRealm>>): Boolean =
        it.changeset != null
}
