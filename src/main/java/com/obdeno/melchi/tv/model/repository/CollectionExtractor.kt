/*
 * Unwraps a Realm collection-change event into the live RealmResults it carries and discards the
 * changeset, so later stages see only the template rows.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.reactivex.functions.Function
import io.realm.RealmResults
import io.realm.rx.CollectionChange

internal object CollectionExtractor :
    Function<CollectionChange<RealmResults<TemplateRealm>>, RealmResults<TemplateRealm>> {
    override fun apply(it: CollectionChange<RealmResults<TemplateRealm>>): RealmResults<TemplateRealm> {
        return it.collection
    }
}
