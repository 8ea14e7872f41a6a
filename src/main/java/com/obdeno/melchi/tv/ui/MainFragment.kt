/*
 * Hosts the app's main screen, with a bottom tab bar that switches between a template list and a
 * project list, and an edit tab that opens the editor for a new project. In onCreate it asks
 * shared activity-scoped view models to load assets, main data and an ad. Once the layout is
 * inflated it builds the tabs and subscribes to main state so it can show update dialogs. Pressing
 * back returns to the template tab before the screen is left.
 */
package com.obdeno.melchi.tv.ui

import android.os.Bundle
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.MainFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.CustomButtonDialog
import com.obdeno.melchi.tv.ui.common.SimpleDialogBtnListener
import com.obdeno.melchi.tv.ui.projects.ProjectListMainFragment
import com.obdeno.melchi.tv.ui.template.TemplateListMainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.utils.extensions.goAppStore
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.asset.AssetFetchStateViewModel
import com.obdeno.melchi.tv.viewmodel.etc.MainViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import java.util.UUID

class MainFragment : BaseFragment()
{
    companion object
    {
        fun newInstance() = MainFragment()
    }

    override val b: MainFragmentBinding by lazy { MainFragmentBinding.inflate(requireContext().layoutInflater()) }
    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModel()
    private val vmAssetFetchStateViewModel: AssetFetchStateViewModel by activityViewModel()
    /**
     * Created lazily, so requireContext is only called after the fragment is attached; one dialog
     * serves both update cases.
     */
    internal val updateDialog by lazy {
        CustomButtonDialog(requireContext(), R.layout.dialog_app_update)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // asset repo
        vmAssetFetchStateViewModel.fetchAsset()

        // Loading starts before the view exists, and its results arrive later through the
        // subscription set up in observing.
        mainViewModel.fetchMainData()
        mainViewModel.requestEncodeNativeAd()
    }

    override fun onInflateComplete()
    {
        initUI()
        observing()
    }

    private fun observing()
    {
        // UniqueOnly keyed by mvrxViewId delivers a given state once for this id. When both flags
        // are set, the forced update wins.
        subscribe(mainViewModel, UniqueOnly(mvrxViewId))
        { state ->
             if(state.isForceUpdate) {
                // 강제 업데이트
                updateDialog.showAppUpdateDialog(object : SimpleDialogBtnListener {
                    // Leaves the store as the only action on a forced update.
                    override fun leftBtnClick() { /* no op */
                    }

                    override fun rightBtnClick() {
                        context?.goAppStore()
                    }
                }, true)
            } else if(state.isJustUpdate) {
                updateDialog.showAppUpdateDialog(object : SimpleDialogBtnListener {
                    override fun leftBtnClick() {
                        // On an optional update, the left button shows the notice popup only when
                        // the state carries one; when it is null, nothing follows.
                        state.noticePopup?.let { customButtonDialog.showNoticePopupDialog(it) }
                    }

                    override fun rightBtnClick() {
                        context?.goAppStore()
                    }
                }, false)
            }
        }
    }

    /**
     * Setting the selection runs the listener from initUI, so menuEdit here would also open the
     * editor.
     */
    fun clickTab(itemId: Int) {
        b.tabBottomMenu.selectedItemId = itemId
    }

    private fun initUI()
    {
        val fragTemplateListMainFragment = TemplateListMainFragment()
        val fragProjectListMainFragment = ProjectListMainFragment.newInstance()

        // Index 0 shows the template list first; the project list is added but hidden.
        loadMultipleRootFragment(R.id.containerFragment, 0, fragTemplateListMainFragment, fragProjectListMainFragment)

        b.tabBottomMenu.setOnNavigationItemSelectedListener {
            when(it.itemId)
            {
                R.id.menuTemplate -> {
                    showHideFragment(fragTemplateListMainFragment, fragProjectListMainFragment)
                    true
                }
                R.id.menuProject -> {
                    showHideFragment(fragProjectListMainFragment, fragTemplateListMainFragment)
                    true
                }
                R.id.menuEdit -> {
                    // the editor opens as its own screen, so the tab itself stays unselected
                    start(EditorMainFragment.newInstance(EditorStateArgs(EditorState(UUID.randomUUID().toString(), isNewProject = true))))
                    false
                }
                else -> false
            }
        }
    }

    /**
     * The notice popup cannot be cancelled, so it closes only through its own buttons.
     */
    internal val customButtonDialog by lazy {
        CustomButtonDialog(requireContext(), R.layout.dialog_notice_popup, cancelable = false)
    }

    override fun onBackPressedSupport(): Boolean
    {
        // back goes to the template tab first before leaving
        return if(b.tabBottomMenu.selectedItemId != R.id.menuTemplate) {
            // This goes through the tab listener, which shows the template list, and true consumes
            // the back press.
            b.tabBottomMenu.selectedItemId = R.id.menuTemplate
            true
        } else
            super.onBackPressedSupport()


    }
}
