/*
 * Inside a Realm write transaction, finds every WebFileRealm still flagged as downloading and
 * clears both its downloading and downloaded flags; the Int argument is ignored.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.WebFileRealm

import io.realm.Realm

object CancelAllDownloadTransaction : (Realm, Int?) -> Unit {
    override fun invoke(asyncRealm: Realm, i: Int?) {
        val fileEntity = asyncRealm.where(WebFileRealm::class.java)
          .equalTo("isDownloading", true).findAll()
        fileEntity.forEach {
            it.isDownloading = false
            it.isDownload = false
        }
    }
}
