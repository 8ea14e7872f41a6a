/*
 * Hosts a tab bar and a view pager showing three project lists: all, template and video editor,
 * each a ProjectListFragment built for one ProjectType. Once inflated, it asks the view model to
 * fetch projects, sets the pager's page limit, then links the tabs and attaches the adapter. Tab
 * titles come from the adapter's page titles, and fragment transitions use no animation.
 */
package com.obdeno.melchi.tv.ui.projects

import androidx.fragment.app.FragmentStatePagerAdapter

import com.airbnb.mvrx.fragmentViewModel
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ProjectListMainFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.projects.ProjectListFragment.ProjectType
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.project.ProjectListViewModel

import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class ProjectListMainFragment : BaseFragment() {
    companion object {
        fun newInstance() = ProjectListMainFragment()
    }

    override val b: ProjectListMainFragmentBinding by lazy {
        ProjectListMainFragmentBinding.inflate(requireContext().layoutInflater())
    }

    private val projectListViewModel: ProjectListViewModel by fragmentViewModel()


    override fun onInflateComplete() {
        projectListViewModel.fetchProject()
        initUI()
        initObserve()
    }

    private fun initUI() = b.run {
        // A limit of 10 is more than the three pages, so every page stays alive once created
        // instead of being torn down when swiped away.
        viewPagerProject.offscreenPageLimit = 10
    }

    private fun initObserve() {
        // The tabs are linked before the adapter exists. The tab layout picks up the adapter when
        // it is set below and builds one tab per page.
        b.tabProjectType.setupWithViewPager(b.viewPagerProject)
        // Only the visible page is resumed; the others stay started. Positions 0 and 1 map to
        // fixed types, and any other position, here only 2, falls through to VIDEO_EDITOR.
        b.viewPagerProject.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = when(position) {
                0 -> ProjectListFragment.newInstance(ProjectType.ALL)
                1 -> ProjectListFragment.newInstance(ProjectType.TEMPLTE)
                else -> ProjectListFragment.newInstance(ProjectType.VIDEO_EDITOR)
            }

            override fun getPageTitle(position: Int) = when(position) {
                // The context is null while the fragment is detached, and then the title is null.
                0 -> context?.getString(R.string.entire)
                1 -> context?.getString(R.string.template)
                else -> context?.getString(R.string.edit)
            }

            // Must agree with the positions handled by getItem and getPageTitle.
            override fun getCount() = 3
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }
}
