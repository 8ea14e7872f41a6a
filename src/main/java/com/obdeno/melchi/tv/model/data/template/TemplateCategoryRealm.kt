/*
 * Persists a category tree in Realm, keyed by categoryId, and converts it recursively into a
 * TemplateCategory.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class TemplateCategoryRealm (
    @PrimaryKey var categoryId: String = "",
    var categoryName: String = "",
    var level: Int = 1,
    var countTemplates: Int = 0,
    var children: RealmList<TemplateCategoryRealm>? = null,
    @Index var priority:Int = 0
): RealmObject() {

    /**
     * isEntire is always false here, bookmark and new flags stay null, and a null children list
     * stays null.
     */
    fun toPOJO(): TemplateCategory = TemplateCategory(
        categoryId,
        categoryName,
        level,
        countTemplates,
        children?.map { it.toPOJO() }
        , false
        , priority = priority
    )
}
