/*
 * Realm-stored, mutable counterpart of WebFile keyed by id; toPOJO copies its fields into an
 * immutable WebFile.
 */
package com.obdeno.melchi.tv.model.data.template

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class WebFileRealm (
    @PrimaryKey var id: String? = null,
    var downloadURI: String? = null,
    var localDataUri: String? = null,
    var isDownload: Boolean = false,
    var isDownloading: Boolean = false,
    var originName: String? = null,
    var sizeBytes: Int? = null,
): RealmObject() {
    /**
     * Arguments are positional, so they must follow WebFile's constructor order; swapping two
     * same-typed fields would still compile and silently exchange their values.
     */
    fun toPOJO() : WebFile {
        return WebFile(
            this.id,
            this.downloadURI,
            this.localDataUri,
            this.isDownload,
            this.isDownloading,
            this.originName,
            this.sizeBytes
        )
    }
}
