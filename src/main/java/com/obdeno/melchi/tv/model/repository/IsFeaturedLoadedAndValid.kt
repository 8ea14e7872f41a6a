/*
 * Filter that passes featured results only once the async query has loaded and the results are
 * still valid.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm

import io.reactivex.functions.Predicate
import io.realm.RealmResults

object IsFeaturedLoadedAndValid : Predicate<RealmResults<TemplateFeaturedRealm>> {
  override fun test(it: RealmResults<TemplateFeaturedRealm>): Boolean {
    return it.isLoaded && it.isValid
  }
}
