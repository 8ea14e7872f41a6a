/*
 * Finds the TemplateRealm with the owner's templateId, picks the scene whose sceneIndex matches,
 * sets its thumbnailUri to the incoming string and passes that string on unchanged.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.realm.Realm

internal class SceneThumbnailUpdate(
    private val owner: SceneThumbnailTransformer
) : Function2<Realm, String, String> {
    override fun invoke(asyncRealm: Realm, s: String): String {
        asyncRealm.where(TemplateRealm::class.java)
            .equalTo("templateId", owner.templateId)
            .findFirst()?.scenes
            ?.firstOrNull { scene -> scene.sceneIndex == owner.sceneIndex }
            ?.apply {
                thumbnailUri = s
            }
        // If no template or scene matches, nothing is written, but s is still returned.
        return s
    }
}
