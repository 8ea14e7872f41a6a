/*
 * Persists a scene in Realm and copies it into a plain Scene, converting each element in order.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects

/**
 * Realm fills owners from the scenes links of TemplateRealm objects; the value is not stored on
 * the scene.
 */
open class SceneRealm (
    var elements: RealmList<ElementRealm> = RealmList(),
    var previewFrame: Int = 0,
    var sceneIndex: Int = 0,
    var thumbnailUri: String? = null,
    @LinkingObjects("scenes") val owners: RealmResults<TemplateRealm>? = null
): RealmObject() {


    fun toPOJO() = Scene(
        (elements.map { it.toPOJO() }),
        previewFrame,
        sceneIndex,
        thumbnailUri
    )
}
