/*
 * Realm-persisted holder of an optional preview video and image, converted to a plain
 * AssetStorePreview.
 */
package com.obdeno.melchi.tv.model.data.asset

import io.realm.RealmObject

open class AssetStorePreviewRealm(
    var video: AssetFileRealm? = null,
    var image: AssetFileRealm? = null,
) : RealmObject() {

    /**
     * No-argument constructor that Realm uses to create instances.
     */
    constructor() : this(video = null, image = null)

    fun toPOJO(): AssetStorePreview = AssetStorePreview(
        video?.toPOJO(),
        image?.toPOJO()
    )
}
