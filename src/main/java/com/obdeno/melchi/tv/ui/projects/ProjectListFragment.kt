/*
 * Shows a project list filtered by type, built from Epoxy models in a RecyclerView that is rebuilt
 * each time the view model shared with the parent fragment emits state. newInstance stores the
 * filter in the arguments, onCreate reads it back, and initUI subscribes to the view model once
 * inflation is complete. Each row can delete or rename its project through a tooltip menu, open
 * its finished output in another app, or open the editor or template page on the grandparent
 * fragment. For the ALL filter, two linked tutorial balloons appear when the fragment becomes
 * visible and the state asks for them; dismissing either one dismisses the other.
 */
package com.obdeno.melchi.tv.ui.projects

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ProjectEditTextBinding
import com.obdeno.melchi.tv.databinding.ProjectListFragmentBinding
import com.obdeno.melchi.tv.ui.MainFragment
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.TemplateMakingFragment
import com.obdeno.melchi.tv.ui.template.epoxyview.basicItem4
import com.obdeno.melchi.tv.ui.template.epoxyview.emptyPageItem
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.extensions.pepleKnowStr
import com.obdeno.melchi.tv.viewmodel.project.ProjectListViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingStateArgs
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class ProjectListFragment: BaseFragment() {

    /**
     * Inflated on first access with requireContext, so it must not be read before the fragment is
     * attached to a context.
     */
    override val b: ProjectListFragmentBinding by lazy {
        ProjectListFragmentBinding.inflate(requireContext().layoutInflater())
    }

    /**
     * Starts as ALL and is replaced in onCreate. It then decides which list is shown, the
     * empty-page id, which tab the empty-page action switches to, and whether the tutorial may
     * appear.
     */
    private var projectType = ProjectType.ALL

    /**
     * parentFragmentViewModel scopes the view model to the parent fragment, so any other fragment
     * under the same parent that uses this lookup gets the same instance and state.
     */
    private val projectListViewModel: ProjectListViewModel by parentFragmentViewModel()

    enum class ProjectType {
        ALL, TEMPLTE, VIDEO_EDITOR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "projectType" key, the filter falls back to ALL. valueOf throws
        // IllegalArgumentException for any name that is not an enum constant.
        val type = arguments?.getString("projectType") ?: ProjectType.ALL.name
        projectType = ProjectType.valueOf(type)
    }

    override fun onInflateComplete() {
        super.onInflateComplete()

        // Runs only after BaseFragment reports that inflation is done, so the views in b exist
        // when initUI touches them.
        initUI()
    }

    private fun initUI() {
        b.rvProject.apply {
            val tracker = EpoxyVisibilityTracker()
            // The tracker reports item visibility changes to the Epoxy models in this
            // RecyclerView.
            tracker.attach(this)

            // Tells the RecyclerView that changes to its items do not change its own size, so it
            // can skip relayout of itself.
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // Each emitted state runs withModels, which rebuilds the whole model list. Any change
            // to the view model therefore redraws every row.
            projectListViewModel.subscribe{ state ->
                withModels {
                    // Selects the list that matches the filter. A null list leaves models null,
                    // and the let block then builds no models at all, not even the empty page.
                    val models = when(projectType) {
                        ProjectType.ALL -> state.listProject
                        ProjectType.TEMPLTE -> state.listTemplateProject
                        ProjectType.VIDEO_EDITOR -> state.listVEditorProject
                    }
                    models?.let {
                        when {
                            // An empty but non-null list shows one empty-page item. Its id
                            // includes the filter, so each filter has its own model id.
                            it.isEmpty() -> {
                                emptyPageItem {
                                    id("emptyProjectlist_${projectType}")
                                    imgRes(R.drawable.empty_image_1)
                                    description(R.string.empty_project_description)
                                    actionText(R.string.creating_video)
                                    // Switches the grandparent MainFragment's tab. ALL and TEMPLTE
                                    // go to menuTemplate, and VIDEO_EDITOR goes to menuEdit.
                                    actionClick { _ ->
                                        // jump page
                                        (parentFragment?.parentFragment as MainFragment)
                                            .clickTab(when(projectType) {
                                                ProjectType.ALL, ProjectType.TEMPLTE -> R.id.menuTemplate
                                                ProjectType.VIDEO_EDITOR -> R.id.menuEdit
                                            })
                                    }
                                }
                            }
                            else -> {
                                it.forEach { data ->
                                    basicItem4 {
                                        // The id comes from projectId, so Epoxy can match rows
                                        // across rebuilds. Two projects with the same id would
                                        // produce clashing model ids.
                                        id("projectlist_${data.projectId}")
                                        // projectId is stored as text on the model, and the delete
                                        // and rename actions read it back through model.savedId()
                                        // to know which project they target.
                                        savedId(data.projectId.toString())
                                        subTitle(data.modifiedDate.pepleKnowStr(requireContext()) to null)
                                        title(data.projectTitle ?: "")
                                        // Prefers the encoded output uri and falls back to the
                                        // thumbnail uri. When there is no encoded output, the
                                        // temp_save label is also set on the thumbnail.
                                        imgThumbnail(data.encodingDataUri ?: data.thumbnailUri)
                                        if(data.encodingDataUri.isNullOrEmpty()) {
                                            txtThumbnail(R.string.temp_save)
                                        }
                                        // Every menu click builds a new tooltip and anchors it
                                        // below the clicked view v. The lifecycle owner ties the
                                        // tooltip to this fragment's lifecycle.
                                        menuClick { model, _, v, _ ->
                                            val tooltip = Balloon.Builder(requireContext()).apply {
                                                setArrowSize(8)
                                                setArrowPosition(0.7f)
                                                setArrowAlignAnchorPadding(4)
                                                setMarginTop(4)
                                                setLayout(R.layout.tooltip_simple_archive)
                                                setBalloonAnimation(BalloonAnimation.NONE)
                                                setLifecycleOwner(this@ProjectListFragment)
                                                setBackgroundColor(ContextCompat.getColor(
                                                    requireContext(),R.color.colorOnBackground))
                                                setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
                                                setArrowConstraints(ArrowConstraints.ALIGN_BALLOON)
                                                setArrowOrientation(ArrowOrientation.TOP)
                                            }.build()
                                            // The tooltip is shown before its click listeners are
                                            // attached. Its content view already exists after
                                            // build, so the lookups below find the layout's views.
                                            tooltip.showAlignBottom(v)

                                            tooltip.getContentView().findViewById<View>(R.id.tvSimpleArchiveRemove).setOnClickListener {
                                                // Deletes the project by its saved id, or by an
                                                // empty string if the model has none, then closes
                                                // the menu.
                                                projectListViewModel.deleteProject(model.savedId() ?: "")
                                                tooltip.dismiss()
                                            }

                                            // context?.let skips the rename dialog when the
                                            // fragment is detached. The tooltip is dismissed
                                            // before the dialog opens.
                                            tooltip.getContentView().findViewById<View>(R.id.tvSimpleArchiveEditTitle).setOnClickListener { _ ->
                                                context?.let { ctx ->
                                                    tooltip.dismiss()

                                                    val binding = ProjectEditTextBinding.inflate(requireContext().layoutInflater())
                                                    val alertDialog: AlertDialog = AlertDialog.Builder(ctx)
                                                        .setView(binding.root)
                                                        .setOnDismissListener {
                                                            // Whenever the dialog closes, by cancel, save or
                                                            // outside touch, focus is cleared, the soft keyboard
                                                            // is kept hidden and the tooltip is dismissed again.
                                                            binding.btnEdit.clearFocus()
                                                            // keep the soft keyboard hidden once the dialog is gone
                                                            activity?.window?.setSoftInputMode(
                                                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                                            tooltip.dismiss()
                                                        }
                                                        .create()

                                                    // The dialog is shown first so that its views are
                                                    // attached before the text is filled in and focus is
                                                    // requested.
                                                    alertDialog.show()

                                                    // Prefills the field with the row's current title so
                                                    // the user edits it rather than retyping it.
                                                    binding.editorProjectName.setText(model.getTitle(context))
                                                    showSoftInput(binding.editorProjectName)
                                                    binding.editorProjectName.requestFocus()

                                                    binding.btnCancel.setOnClickListener { alertDialog.dismiss() }

                                                    binding.btnEdit.setOnClickListener {
                                                        // Sends the new name for this saved id to the view
                                                        // model, closes the dialog and clears the recycler's
                                                        // models. The rows return when withModels runs again
                                                        // on the next state.
                                                        projectListViewModel.updateProjectName(model.savedId() ?: "",
                                                            binding.editorProjectName.text.toString())
                                                        alertDialog.dismiss()
                                                        b.rvProject.clear()
                                                    }
                                                }
                                            }
                                        }
                                        // Reads the current state instead of the captured data, so
                                        // the latest encoded uri for this projectId is used. When
                                        // there is no match or no uri, nothing happens.
                                        thumbnailClick { _ ->
                                            withState(projectListViewModel) { state ->
                                                state.listProject?.firstOrNull { v -> v.projectId == data.projectId  }?.encodingDataUri
                                            }?.run {
                                                val i = Intent(Intent.ACTION_VIEW)
                                                i.setDataAndType(Uri.parse(this), when {
                                                    contains("video") -> "video/mp4"
                                                    else -> "image/*"
                                                })
                                                startActivity(i)
                                            }
                                        }
                                        // Dispatches on the runtime type of data. EditorState
                                        // opens EditorMainFragment, TemplateMakingState opens
                                        // TemplateMakingFragment, and any other type does nothing.
                                        // In both cases the project is looked up again by id in
                                        // listProject, so the new page receives the current state,
                                        // and the page is started on the grandparent
                                        // SupportFragment.
                                        click { _ ->
                                            when(data) {
                                                is EditorState -> {
                                                    // goto editor
                                                    (parentFragment?.parentFragment as SupportFragment)
                                                        .start(EditorMainFragment.newInstance(
                                                            EditorStateArgs(withState(projectListViewModel) { state ->
                                                                state.listProject?.first { v -> v.projectId == data.projectId  }}
                                                                    as EditorState)
                                                        ))
                                                }
                                                is TemplateMakingState -> {
                                                    // goto template create page
                                                    (parentFragment?.parentFragment as SupportFragment)
                                                        .start(TemplateMakingFragment.newInstance(
                                                            TemplateMakingStateArgs(
                                                                withState(projectListViewModel) { state ->
                                                                    state.listProject?.first { v -> v.projectId == data.projectId }
                                                                } as TemplateMakingState
                                                            )))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first tutorial hint, with its arrow pointing down. Its text is a string resource
     * rendered as HTML, and tapping the overlay dismisses it.
     */
    val balloon1: Balloon by lazy {
        Balloon.Builder(requireContext()).apply {
            arrowSize = requireContext().convertDpToPx(8)
            arrowPosition = 0.26f
            arrowConstraints = ArrowConstraints.ALIGN_BALLOON
            arrowOrientation = ArrowOrientation.BOTTOM
            balloonAnimation = BalloonAnimation.NONE
            lifecycleOwner = this@ProjectListFragment
            setBackgroundColorResource(R.color.colorSecondary)
            setTextColorResource(R.color.colorBackground)
            setArrowDrawableResource(R.drawable.arrow_yellow_01)
            textIsHtml = true
            text = requireContext().getString(R.string.making_content_re_edit)
            textSize = 16f
            dismissWhenOverlayClicked = true
            paddingLeft = requireContext().convertDpToPx(10)
            paddingRight = requireContext().convertDpToPx(10)
            paddingTop = requireContext().convertDpToPx(4)
            paddingBottom = requireContext().convertDpToPx(4)
        }.build().apply{
            // The two dismiss listeners cross-link the balloons, so closing either one closes
            // both.
            setOnBalloonDismissListener {
                balloon2.dismiss()
            }
        }
    }

    /**
     * The second tutorial hint. Its setup mirrors balloon1 except for the arrow pointing up, the
     * arrow position and drawable, and the text.
     */
    val balloon2: Balloon by lazy {
        Balloon.Builder(requireContext()).apply {
            arrowSize = requireContext().convertDpToPx(8)
            arrowPosition = 0.29f
            arrowConstraints = ArrowConstraints.ALIGN_BALLOON
            arrowOrientation = ArrowOrientation.TOP
            balloonAnimation = BalloonAnimation.NONE
            lifecycleOwner = this@ProjectListFragment
            setBackgroundColorResource(R.color.colorSecondary)
            setTextColorResource(R.color.colorBackground)
            setArrowDrawableResource(R.drawable.arrow_yellow_02)
            textIsHtml = true
            text = requireContext().getString(R.string.making_result_confirm)
            textSize = 16f
            dismissWhenOverlayClicked = true
            paddingLeft = requireContext().convertDpToPx(10)
            paddingRight = requireContext().convertDpToPx(10)
            paddingTop = requireContext().convertDpToPx(4)
            paddingBottom = requireContext().convertDpToPx(4)
        }.build().apply{
            setOnBalloonDismissListener {
                balloon1.dismiss()
            }
        }
    }

    /**
     * Called when this fragment becomes visible. The tutorial appears only for the ALL filter
     * while the state's isPopTutorial flag is set.
     */
    override fun onSupportVisible() {
        withState(projectListViewModel) {
            if(projectType != ProjectType.ALL || !it.isPopTutorial) {
                return@withState
            }

            // popProjectTutorial is called only when balloon1 is not already showing, so becoming
            // visible again while the hint is up does not call it a second time.
            if(!balloon1.isShowing) projectListViewModel.popProjectTutorial()

            // The y offset subtracts the recycler's measured height, which moves the balloon from
            // below the anchor back up near its top edge. For example, at density 2 with a 600px
            // recycler, y = -600 + (-40) = -640px and x = 314px.
            balloon1.show(b.rvProject, requireContext().convertDpToPx(157), -b.rvProject.measuredHeight + requireContext().convertDpToPx(-20))

            if(!balloon2.isShowing)
                // Uses the same anchor with x = 16dp and y = -height + 90dp. With the numbers
                // above, that is x = 32px and y = -420px, which places this balloon below
                // balloon1.
                balloon2.show(b.rvProject, requireContext().convertDpToPx(16), -b.rvProject.measuredHeight + requireContext().convertDpToPx(90))
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // Replaces the Fragmentation library's transition animation with no animation for this
        // fragment.
        return DefaultNoAnimator()
    }

    companion object {
        fun newInstance(projectType: ProjectType): ProjectListFragment {
            return ProjectListFragment().apply {
                arguments = Bundle(1).apply {
                    // Saves the enum name under the "projectType" key that onCreate reads. A
                    // Bundle capacity of 1 matches the single entry.
                    putString("projectType", projectType.name)
                }
            }
        }
    }

}
