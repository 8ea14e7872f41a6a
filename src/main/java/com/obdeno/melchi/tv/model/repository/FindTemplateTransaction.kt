/*
 * Finds the first TemplateRealm with the given templateId and converts it with toPOJO into a
 * Template. Returns null when no record matches.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.data.template.TemplateRealm

import io.realm.Realm

object FindTemplateTransaction : (Realm, String) -> Template? {
    override fun invoke(asyncRealm: Realm, templateId: String): Template? {
        val template = asyncRealm
            .where(TemplateRealm::class.java)
            .equalTo("templateId", templateId)
            .findFirst()?.toPOJO()
        return template
    }
}
