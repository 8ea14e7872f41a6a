/*
 * Finds the TemplateRealm with the given templateId, sets isMakingThumbnails to the constructor's
 * making flag, writes the row back with copyToRealmOrUpdate and returns its toPOJO copy.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.realm.ImportFlag
import io.realm.Realm

internal class MakeThumbnailsUpdater(val making: Boolean) :
    Function2<Realm, String, Template?> {
    override fun invoke(asyncRealm: Realm, s: String): Template? {
        val realm =
            asyncRealm.where(TemplateRealm::class.java).equalTo("templateId", s)
                .findFirst()

        realm?.apply {
            isMakingThumbnails = making
            // When making is false, the data file is also marked as downloaded and no longer
            // downloading.
            if (!making) {
                dataFile?.isDownloading = false
                dataFile?.isDownload = true
            }
        }
        return asyncRealm.copyToRealmOrUpdate(
            realm,
            ImportFlag.CHECK_SAME_VALUES_BEFORE_SET
        )?.toPOJO()
    }
}
