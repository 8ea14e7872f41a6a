/*
 * Merges a template list from the server into the local Realm. Server templates that are new, or
 * newer than the stored copy, are inserted. Stored copies that are at least as new keep their
 * content and only take fresh counters. Stored templates missing from the list are flagged
 * isServerDelete rather than removed. When the app language has changed since the last sync, the
 * names and descriptions of kept templates are refreshed, and the current language is saved at the
 * end. The method mutates managed objects, so it must run inside a Realm write transaction.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import com.obdeno.melchi.tv.utils.extensions.currentLocale
import com.obdeno.melchi.tv.utils.extensions.getPrefString
import com.obdeno.melchi.tv.utils.extensions.putPrefString

import io.realm.Realm
import io.realm.RealmList

object SyncTemplates : (Realm, RealmList<TemplateRealm>?) -> Unit {
    override fun invoke(asyncRealm: Realm, list: RealmList<TemplateRealm>?) {
        // Templates already stored with the same or a newer modifiedDate only get their counters refreshed
        val templatesToInsert = RealmList(*(list?.filter { templateFromServer ->
            asyncRealm.where(TemplateRealm::class.java)
                .equalTo("templateId", templateFromServer.templateId)
                .greaterThanOrEqualTo("modifiedDate", templateFromServer.modifiedDate)
                .findFirst()?.let { templateFromDB ->
                    if (templateFromDB.isServerDelete) {
                        // A stored template that shows up in the server list again is no longer
                        // treated as deleted on the server.
                        templateFromDB.isServerDelete = false
                    }
                    // Each counter is copied only when it differs. For example, a stored
                    // countBookmark of 3 and a server value of 5 leave the stored row at 5, while
                    // its other fields stay as stored.
                    if (templateFromDB.countBookmark != templateFromServer.countBookmark) {
                        templateFromDB.countBookmark = templateFromServer.countBookmark
                    }
                    if (templateFromDB.countComment != templateFromServer.countComment) {
                        templateFromDB.countComment = templateFromServer.countComment
                    }
                    if (templateFromDB.countDownloaded != templateFromServer.countDownloaded) {
                        templateFromDB.countDownloaded = templateFromServer.countDownloaded
                    }
                    if (templateFromDB.countEncoded != templateFromServer.countEncoded) {
                        templateFromDB.countEncoded = templateFromServer.countEncoded
                    }
                    if (templateFromDB.countShared != templateFromServer.countShared) {
                        templateFromDB.countShared = templateFromServer.countShared
                    }
                    // Returning false keeps this server template out of the insert list. A null
                    // lookup falls through to true. For example, a stored modifiedDate of 200
                    // against a server value of 150 keeps the stored copy, while a server value of
                    // 250 is inserted whole.
                    false
                } ?: true
        }?.toTypedArray() ?: arrayOf<TemplateRealm>()))
        // Server objects carry their own isServerDelete flag, so it is cleared before insertion to
        // store them as live.
        templatesToInsert.forEach {
            if (it.isServerDelete) {
                it.isServerDelete = false
            }
        }
        // Every stored template whose id is absent from the server list is flagged as deleted on
        // the server.
        asyncRealm.where(TemplateRealm::class.java)
            .beginGroup()
            .not().`in`("templateId", list?.map { it.templateId }?.toTypedArray())
            .endGroup()
            .findAll()
            .forEach {
                it.isServerDelete = true
            }
        // When no locale has been saved, the current language is used instead, so the first sync
        // never runs the text refresh below.
        val previousLocale = MelchiApplication.appContext.getPrefString("app_locale")
                ?: MelchiApplication.appContext.currentLocale.language
        if (previousLocale != MelchiApplication.appContext.currentLocale.language) {
            // Only templates that are in the server list and not flagged deleted get the localized
            // text. A null server field keeps the stored value.
            asyncRealm.where(TemplateRealm::class.java)
                    .beginGroup()
                    .`in`("templateId", list?.map { it.templateId }?.toTypedArray())
                    .endGroup()
                    .equalTo("isServerDelete", false)
                    .findAll()
                    .forEach { templateRealmFromDB ->
                        val pojoFromServer = list?.find {
                            it.templateId == templateRealmFromDB.templateId
                        }
                        templateRealmFromDB.description = pojoFromServer?.description
                                ?: templateRealmFromDB.description
                        templateRealmFromDB.templateName = pojoFromServer?.templateName
                                ?: templateRealmFromDB.templateName
                    }
        }
        // This runs after the locale pass, so newly inserted templates bring their server text
        // with them directly.
        asyncRealm.insertOrUpdate(templatesToInsert)
        // Repeats the deletion flagging after insertion and touches only rows that are not yet
        // flagged.
        asyncRealm.where(TemplateRealm::class.java)
                .beginGroup()
                .not().`in`("templateId", list?.map { it.templateId }?.toTypedArray())
                .endGroup()
                .equalTo("isServerDelete", false)
                .findAll()
                .forEach { templateRealmFromDB ->
                    templateRealmFromDB.isServerDelete = true
                }
        // The language is saved last, so the next sync compares against the language used in this
        // run.
        MelchiApplication.appContext.putPrefString("app_locale", MelchiApplication.appContext.currentLocale.language)
    }
}
