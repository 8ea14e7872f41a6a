/*
 * Realm-stored form of an asset file keyed by seq, where toPOJO copies the fields back into an
 * AssetFile.
 */
package com.obdeno.melchi.tv.model.data.asset

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default so Realm can create instances without arguments.
 */
open class AssetFileRealm(
    @PrimaryKey var seq: Int = 0,
    var fileUsage: String? = "",
    var fileDownloadUri: String = "",
    var fileSize: String = ""
) : RealmObject() {

    fun toPOJO(): AssetFile {
        return AssetFile(
            seq = seq,
            fileUsage = this.fileUsage,
            fileSize = this.fileSize,
            fileDownloadUri = fileDownloadUri
        )
    }
}
