/*
 * Freezes category results so the emitted snapshot is immutable and can be read on threads other
 * than the one whose Realm produced it.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm

import io.reactivex.functions.Function
import io.realm.RealmResults

object FreezeCategories : Function<RealmResults<TemplateCategoryRealm>, RealmResults<TemplateCategoryRealm>> {
  override fun apply(it: RealmResults<TemplateCategoryRealm>): RealmResults<TemplateCategoryRealm> {
    return it.freeze()
  }
}
