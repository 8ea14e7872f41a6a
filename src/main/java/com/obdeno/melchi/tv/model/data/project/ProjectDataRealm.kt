/*
 * Stores a project in Realm as one JSON string, keyed by project id, with a type flag and a
 * modification time. toPOJO turns that JSON back into an IProjectData. It builds a Moshi instance
 * with a DateTime adapter and a LayerType enum adapter, then uses the type flag to pick either the
 * editor-state parser or the template-making parser.
 */
package com.obdeno.melchi.tv.model.data.project

import com.obdeno.melchi.tv.model.data.common.json_adapter.DateTimeJsonAdapter
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingStateJsonAdapter
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.IOException

import org.joda.time.DateTime

open class ProjectDataRealm(
    @PrimaryKey
    var projectId: String? = null,
    var projectType: Int? = 0,// 0 is editor, anything else is template making
    var dataJson: String? = null,
    var modifiedDate: Long = DateTime.now().millis
) : RealmObject() {

    /**
     * Moshi parse failures on dataJson come out of this method rather than being caught here.
     */
    @Throws(IOException::class)
    fun toPOJO(): IProjectData {

        // A LayerType name that is missing from the enum falls back to CaptionContainer, so that
        // one layer does not fail the whole parse.
        val moshi: Moshi = Moshi.Builder().add(DateTimeJsonAdapter())
            .add(
                LayerType::class.java,
                EnumJsonAdapter.create<LayerType>(LayerType::class.java).withUnknownFallback(LayerType.CaptionContainer)
            )
            .build()

        // Only exactly 0 selects the editor parser. A null projectType is not 0, so it is parsed
        // as template-making data.
        val projectData : IProjectData = if (projectType == 0) {
            //editor
            EditorStateJsonAdapter(moshi).fromJson(dataJson) as IProjectData
        } else{
            //making template
            TemplateMakingStateJsonAdapter(moshi).fromJson(dataJson) as IProjectData
        }

        return projectData
    }
}
