/*
 * Holds the editing state of a template-based project and turns user edits into new
 * TemplateMakingState values. Editing methods and ActionBus events each build a copy of the state
 * in which the selected element of the selected scene has changed. They pass that copy through
 * updateTemplate, which mirrors the edited scene list into the template. When the state has a
 * projectId, updateTemplate also pushes it onto subjectTemplateUpdate, whose subscription saves it
 * through ProjectRepository. The first content edit assigns a random projectId and a default
 * title, so saving starts there unless settingTemplateId supplied an id earlier.
 */
package com.obdeno.melchi.tv.viewmodel.template

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.template.InputProperty
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.model.repository.TemplateRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddTemplateEditData
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissClipGallery
import com.obdeno.melchi.tv.utils.extensions.copy
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.util.UUID

class TemplateMakingViewModel(
        val initialState: TemplateMakingState
) :
        BaseViewModel<TemplateMakingState>(initialState) {
    /**
     * Used only for scene thumbnails here, and cleared in onCleared.
     */
    private val templateRepository = TemplateRepository()
    /**
     * Supplies default project titles and persists template updates. It is built with the
     * application context, so it does not hold an activity.
     */
    private val projectRepository = ProjectRepository(MelchiApplication.appContext)

    /**
     * Carries states that are ready to be saved. Only updateTemplate emits into it, and only when
     * projectId is set.
     */
    private val subjectTemplateUpdate: PublishSubject<IProjectData> = PublishSubject.create()

    init {
        // Reacts to cropped media coming back from the clip gallery. The lambda runs against the
        // current state and returns the next state.
        ActionBus.publisher.observeOn(AndroidSchedulers.mainThread())
                .ofType(ActionAddTemplateEditData::class.java)
                .executeWithoutAsync { action ->
                    if (listScene.isEmpty()) {
                        // With no scenes there is no selected element to edit, so an equal state
                        // is returned and nothing is published.
                        copy()
                    } else {
                        // Rebuilds the list with nested copies from the inside out: the selected
                        // element gets the new inputData, that element goes into the selected
                        // scene's elements, and the scene goes into the list at
                        // selectionSceneIndex.
                        val scene = selectedScene
                        val listScene =
                                this.listScene.copy(
                                        selectionSceneIndex,
                                        scene.copy(
                                                elements =
                                                        scene.elements.copy(
                                                                selectionElementIndex,
                                                                selectedElement.copy(
                                                                        inputData = action.mediaCropData
                                                                )
                                                        )
                                        )
                                )
                        // Closes the gallery, marks the project modified and fills in the id and
                        // title if missing. Because projectId is then non-null, updateTemplate
                        // always publishes this state for saving.
                        updateTemplate(
                                copy(
                                        listScene = listScene,
                                        isPopGallery = false,
                                        isModified = true,
                                        projectId = projectId ?: UUID.randomUUID().toString(),
                                        projectTitle = projectTitle
                                                        ?: projectRepository
                                                                .getDefaultProjectTitle(this)
                                                                .blockingFirst()
                                )
                        )
                    }
                }
        // A dismissal only hides the gallery; it leaves the scene data untouched.
        ActionBus.publisher.observeOn(AndroidSchedulers.mainThread())
                .ofType(ActionDismissClipGallery::class.java)
                .executeWithoutAsync { copy(isPopGallery = false) }
        // flatMap starts one updateProject per emitted state and merges them, so a new save does
        // not cancel one still running.
        subjectTemplateUpdate
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { projectRepository.updateProject(it) }
                .subscribe()
                .disposeOnClear()
    }

    // ###### method ####
    fun settingTemplateId(projectId: String) {
        // Sets only the id and publishes nothing. Later edits and selection changes are then saved
        // under this id.
        setState { copy(projectId = projectId) }
    }

    /**
     * Moving to another scene resets the element selection to 0, because the old element index may
     * not exist in the new scene.
     */
    fun selectScenePosition(chgSelectionSceneIndex: Int) {
        setState {
            // Example: with scene 2 selected, selecting 2 returns an equal state with nothing
            // saved. Selecting 3 gives scene 3, element 0, and a publish if projectId is set.
            if (selectionSceneIndex != chgSelectionSceneIndex) {
                this@TemplateMakingViewModel.updateTemplate(
                        copy(selectionSceneIndex = chgSelectionSceneIndex, selectionElementIndex = 0)
                )
            } else copy()
        }
    }

    /**
     * Unlike selectScenePosition, this always goes through updateTemplate, even when the index is
     * unchanged.
     */
    fun selectElementPosition(chgSelectionElementIndex: Int) {
        setState {
            this@TemplateMakingViewModel.updateTemplate(
                    copy(selectionElementIndex = chgSelectionElementIndex)
            )
        }
    }

    /**
     * Reset by ActionDismissClipGallery and by ActionAddTemplateEditData on a non-empty scene
     * list.
     */
    fun popGallery() {
        setState { copy(isPopGallery = true) }
    }

    fun popKeyboard() {
        setState { copy(isPopKeyboard = true) }
    }

    /**
     * Replaces the selected element's inputData and origin media file, leaving its inputProperty
     * as it was. A null media file overwrites any previous one. The default title is fetched only
     * when projectTitle is null.
     */
    fun modifyInputData(inputData: String, inputOriginMediaFile: MediaFile? = null) {
        setState {
            this@TemplateMakingViewModel.updateTemplate(
                    this.copy(
                            listScene =
                                    this.listScene.copy(
                                            this.selectionSceneIndex,
                                            this.selectedScene.copy(
                                                    elements =
                                                            this.selectedScene.elements.copy(
                                                                    this.selectionElementIndex,
                                                                    selectedElement.copy(
                                                                            inputData = inputData,
                                                                            inputOriginMediaFile =
                                                                                    inputOriginMediaFile
                                                                    )
                                                            )
                                            )
                                    ),
                            isModified = true,
                            projectId = projectId ?: UUID.randomUUID().toString(),
                            projectTitle = projectTitle
                                            ?: projectRepository
                                                    .getDefaultProjectTitle(this)
                                                    .blockingFirst()
                    )
            )
        }
    }

    /**
     * Same edit path as the overload above, but it also replaces the element's inputProperty.
     */
    fun modifyInputData(
            inputData: String,
            inputProperty: InputProperty,
            inputOriginMediaFile: MediaFile? = null
    ) {
        setState {
            this@TemplateMakingViewModel.updateTemplate(
                    this.copy(
                            projectId = projectId ?: UUID.randomUUID().toString(),
                            listScene =
                                    this.listScene.copy(
                                            this.selectionSceneIndex,
                                            this.selectedScene.copy(
                                                    elements =
                                                            this.selectedScene.elements.copy(
                                                                    this.selectionElementIndex,
                                                                    selectedElement.copy(
                                                                            inputData = inputData,
                                                                            inputProperty =
                                                                                    inputProperty,
                                                                            inputOriginMediaFile =
                                                                                    inputOriginMediaFile
                                                                    )
                                                            )
                                            )
                                    ),
                            isModified = true,
                            projectTitle = projectTitle
                                            ?: projectRepository
                                                    .getDefaultProjectTitle(this)
                                                    .blockingFirst()
                    )
            )
        }
    }

    /**
     * The thumbnail is keyed by the templateId of the state the view model was created with, not
     * the current state. The save runs independently of setState.
     */
    fun modifySceneThumbnail(sceneIndex: Int, byteBuffer: ByteBuffer) {
        DLogD("modifySceneThumbnail1")

        templateRepository
                .saveSceneThumbnail(initialState.template.templateId, sceneIndex, byteBuffer)
                .subscribe()
                .disposeOnClear()
    }

    // Copies the current scene list into the template and publishes the state for saving once a project exists
    private fun updateTemplate(templateState: TemplateMakingState): TemplateMakingState {
        // Copies listScene into template.scenes so the template that gets saved matches the scenes
        // being edited.
        val sceneData =
                templateState.copy(
                        template = templateState.template.copy(scenes = templateState.listScene.copy())
                )
        // Returns the state whether or not it was published. Callers inside setState therefore
        // always get the updated template back.
        return sceneData.apply { if (this.projectId != null) subjectTemplateUpdate.onNext(this) }
    }

    /**
     * Clears both repositories after the base class has finished its own cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        templateRepository.clear()
        projectRepository.clear()
    }

    fun fetchTemplateDetail() {}
}
