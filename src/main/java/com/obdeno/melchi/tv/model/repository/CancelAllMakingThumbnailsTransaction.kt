/*
 * Inside a Realm write transaction, clears the isMakingThumbnails flag on every TemplateRealm that
 * has it set; the Int argument is ignored.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm

import io.realm.Realm

object CancelAllMakingThumbnailsTransaction : (Realm, Int?) -> Unit {
    override fun invoke(asyncRealm: Realm, i: Int?) {
        val templateEntity = asyncRealm.where(TemplateRealm::class.java)
            .equalTo("isMakingThumbnails", true).findAll()
        templateEntity.forEach {
            it.isMakingThumbnails = false
        }
    }
}
