/*
 * Applies the loaded-and-valid check to the collection inside a template change event. Emissions
 * from an unfinished query or a closed Realm are dropped.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm

import io.reactivex.functions.Predicate
import io.realm.RealmResults
import io.realm.rx.CollectionChange

object IsTemplateChangeReady : Predicate<CollectionChange<RealmResults<TemplateRealm>>> {
  override fun test(it: CollectionChange<RealmResults<TemplateRealm>>): Boolean {
    return it.collection.isLoaded && it.collection.isValid
  }
}
