/*
 * Works on a Realm the caller passes in, which must be inside a write transaction for the managed
 * row to change; it returns the updated template as a plain object via toPOJO.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.realm.ImportFlag
import io.realm.Realm

// Flips the bookmark state of the stored template and adjusts its bookmark count to match.
object ToggleBookmarkTransaction : (Realm, String?) -> Template? {
    override fun invoke(asyncRealm: Realm, templateId: String?): Template? {
        val templateRealm = asyncRealm.where(TemplateRealm::class.java)
                .equalTo("templateId", templateId)
                .findFirst()
                ?.also {
                    // Example: a bookmarked template with count 5 ends unbookmarked with count 4.
                    if (it.isMyBookmarking) {
                        it.countBookmark--
                    } else {
                        it.countBookmark++
                    }

                    it.isMyBookmarking = !it.isMyBookmarking
                }

        return asyncRealm.copyToRealmOrUpdate(templateRealm, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)?.toPOJO()
    }
}
