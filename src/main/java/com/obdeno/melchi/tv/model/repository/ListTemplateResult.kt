/*
 * Wraps an optional Realm list of template records, defaulting to null.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm

import io.realm.RealmList

data class ListTemplateResult(
    val templates: RealmList<TemplateRealm>? = null
)
