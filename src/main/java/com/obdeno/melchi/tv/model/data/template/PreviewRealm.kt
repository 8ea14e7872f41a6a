/*
 * Realm-stored form of Preview, whose toPOJO maps each nullable WebFileRealm child to a WebFile
 * and keeps nulls as null.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmObject

open class PreviewRealm(
  var image: WebFileRealm? = null,
  var video: WebFileRealm? = null
) : RealmObject() {
  
  fun toPOJO() = Preview(
      image = image?.toPOJO(),
      video = video?.toPOJO()
  )
}
