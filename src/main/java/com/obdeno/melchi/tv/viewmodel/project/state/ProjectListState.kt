/*
 * Immutable state for the project list: the loaded projects, null until loaded, and whether the
 * tutorial should be shown.
 */
package com.obdeno.melchi.tv.viewmodel.project.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

data class ProjectListState(
        val listProject: List<IProjectData>? = null,
        val isPopTutorial: Boolean = true
) : MvRxState {
    /**
     * Filtered on first read and cached per state instance; null while listProject is null.
     */
    val listTemplateProject by lazy {
        listProject?.filterIsInstance<TemplateMakingState>()
    }

    val listVEditorProject by lazy {
        listProject?.filterIsInstance<EditorState>()
    }
}
