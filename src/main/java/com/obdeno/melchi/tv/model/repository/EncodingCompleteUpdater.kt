/*
 * Finds the first TemplateRealm whose templateId equals the given string, adds one to its
 * countEncoded, writes it back and returns the Template that toPOJO builds from it.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.realm.ImportFlag
import io.realm.Realm

internal object EncodingCompleteUpdater : Function2<Realm, String, Template?> {
    override fun invoke(asyncRealm: Realm, s: String): Template? {
        val realm =
            asyncRealm.where(TemplateRealm::class.java).equalTo("templateId", s)
                .findFirst()


        realm?.apply {
            countEncoded += 1
        }
        // CHECK_SAME_VALUES_BEFORE_SET makes Realm skip fields whose values are unchanged, so only
        // countEncoded is rewritten.
        return asyncRealm.copyToRealmOrUpdate(
            realm,
            ImportFlag.CHECK_SAME_VALUES_BEFORE_SET
        )?.toPOJO()
    }
}
