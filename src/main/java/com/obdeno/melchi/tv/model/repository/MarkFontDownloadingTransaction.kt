/*
 * Claims a font download by id. It returns an empty string when the WebFileRealm is already
 * downloading. Otherwise it marks the record as downloading and returns fontId, so
 * NonEmptyStringPredicate can drop repeated requests.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.WebFileRealm

import io.realm.Realm

object MarkFontDownloadingTransaction : (Realm, String) -> String {
    override fun invoke(asyncRealm: Realm, fontId: String): String {
        val fileEntity = asyncRealm.where(WebFileRealm::class.java).equalTo("id", fontId).findFirst()
        return if (fileEntity?.isDownloading == true) { // 이미 다운로드 중
            ""
        } else {
            fileEntity?.isDownloading = true
            asyncRealm.insertOrUpdate(fileEntity)

            fontId
        }
    }
}
