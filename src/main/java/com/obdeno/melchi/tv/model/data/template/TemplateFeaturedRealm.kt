/*
 * Stores featured strings per category id; @Required forbids null entries in the list.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class TemplateFeaturedRealm (
    @PrimaryKey var categoryId: String = "",
    @Required var featuredlist: RealmList<String> = RealmList()
): RealmObject()
