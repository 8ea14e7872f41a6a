/*
 * Holds the project list screen's state and sends its actions to a ProjectRepository that is built
 * in init from the application context. fetchProject loads the projects into listProject and sets
 * the tutorial flag. popProjectTutorial stores false in the "isPopTutorial" preference and clears
 * the flag in state. Deletes and renames are subscribed and registered with disposeOnClear, and
 * onCleared clears the repository.
 */
package com.obdeno.melchi.tv.viewmodel.project

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.utils.extensions.getPrefBoolean
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.project.state.ProjectListState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import io.reactivex.disposables.Disposable

class ProjectListViewModel(val initialState: ProjectListState) : BaseViewModel<ProjectListState>(initialState) {
    /**
     * Assigned in the init block at the bottom, which runs during construction, so it is set
     * before any method can use it.
     */
    private val projectRepository: ProjectRepository
    override fun onCleared() {
        super.onCleared()
        projectRepository.clear()
    }

    fun fetchProject(): Disposable {
        // The tutorial is shown only while the preference is still set and there is at least one project
        return projectRepository.listProject()
                .executeWithoutAsync { copy(listProject = it, isPopTutorial = MelchiApplication.appContext.getPrefBoolean("isPopTutorial", defValue = true) && it.isNotEmpty()) }
    }

    /**
     * Because false is persisted, later fetchProject calls keep isPopTutorial false even when
     * projects exist.
     */
    fun popProjectTutorial() {
        MelchiApplication.appContext.putPrefBoolean("isPopTutorial", false)
        setState { copy(isPopTutorial = false) }
    }

    fun deleteProject(projectId: String): Disposable {
        return projectRepository.deleteProject(projectId).subscribe().disposeOnClear()
    }

    /**
     * Looks up the project by id in the current state. An EditorState or TemplateMakingState is
     * saved with the new title, and a match of any other type is saved unchanged.
     */
    fun updateProjectName(projectId: String, text: String) {
        withState {
            val project = it.listProject?.firstOrNull { project -> project.projectId == projectId }
            val updateObject = when (project) {
                is EditorState -> {
                    project.copy(projectTitle = text)
                }
                is TemplateMakingState -> {
                    project.copy(projectTitle = text)
                }
                else -> {
                    project
                }
            }
            // Null when the list is null or no project matches projectId, so nothing is sent to
            // the repository.
            updateObject?.let { updateProject ->
                projectRepository.updateProject(updateProject)
                        .subscribe()
                        .disposeOnClear()
            }
        }
    }

    init {
        projectRepository = ProjectRepository(MelchiApplication.appContext)
    }
}
