/*
 * Stores a template element as a Realm object and turns it into the plain Element model through
 * toPOJO. Realm fills owners with the SceneRealm objects whose "elements" link points to this
 * element.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects

open class ElementRealm(
    var elementId: String = "",
    var elementIndex: Int = 0,
    var elementInPoint: Float = 0f,
    var elementOutPoint: Float = 0f,
    var elementDuration: Float = 0f,
    var compId: String = "",
    var defaultData: String? = null,
    var dependFont: String? = null,
    var elementType: Int? = null,
    var fileName: String? = null,
    var elementCategory: String? = null,
    var height: Int? = null,
    var width: Int? = null,
    var path: String? = null,
    @LinkingObjects("elements")
    val owners: RealmResults<SceneRealm>? = null
) : RealmObject() {
    /**
     * Copies the stored fields into a new Element. A null elementCategory is looked up under the
     * name "text". elementType and owners are not passed on.
     */
    fun toPOJO(): Element = Element(
        elementId = elementId,
        elementInPoint = elementInPoint,
        elementOutPoint = elementOutPoint,
        elementDuration = elementDuration,
        compId = compId,
        defaultData = defaultData,
        dependFont = dependFont,
        elementCategory = ElementCategory.valueOf(elementCategory ?: "text"),
        fileName = fileName,
        height = height,
        width = width,
        path = path,
        elementIndex = elementIndex
    )
}
