/*
 * Wraps an optional Realm list of featured template records, defaulting to null.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateFeaturedRealm

import io.realm.RealmList

data class FeaturedTemplateResult(
    val featured: RealmList<TemplateFeaturedRealm>? = null
)
