/*
 * Shows template categories as tabs over a view pager, with one TemplateListFragment page per
 * category. Once the view is inflated, it asks TemplateCategoryViewModel to fetch the categories,
 * the templates and the featured templates, wires up the menu button, and subscribes to the
 * category list. Each new list binds the tabs to the pager, builds a pager adapter from that list
 * and jumps to the third page. Navigation to the menu and to template details starts on the parent
 * fragment, which must be a SupportFragment.
 */
package com.obdeno.melchi.tv.ui.template

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.tabs.TabLayout
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.TemplateListMainFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.etc.MenuFragment
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.template.TemplateCategoryViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateCategoryState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListStateArgs
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListStateArgs2
import com.obdeno.melchi.tv.viewmodel.template.state.ViewType
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class TemplateListMainFragment : BaseFragment() {
    companion object {
        fun newInstance(): TemplateListMainFragment = TemplateListMainFragment()
    }

    private val templateCategoryViewModel: TemplateCategoryViewModel by fragmentViewModel()

    override val b by lazy { TemplateListMainFragmentBinding.inflate(requireContext().layoutInflater()) }

    override fun onInflateComplete() {
        templateCategoryViewModel.fetchCategory()
        templateCategoryViewModel.fetchTemplate()
        templateCategoryViewModel.fetchFeaturedTemplate()
        initUI()
        initObserve()
    }

    private fun initUI() {
        b.viewPagerTemplate.apply {
            // Keeps two pages on each side of the current one alive, so the pages next to the
            // starting third page stay built while the user swipes.
            offscreenPageLimit = 2
        }

        b.btnMenu.setOnClickListener {
            (parentFragment as SupportFragment).start(MenuFragment.newInstance())
        }
    }

    /**
     * SINGLETASK makes the parent reuse a detail fragment already on its stack instead of stacking
     * a second one.
     */
    fun goDetail(templateListState: TemplateListState) {
        (parentFragment as SupportFragment).start(TemplateDetailFragment.newInstance(TemplateListStateArgs2(templateListState.templateCategory, templateListState.selectedTemplateId, viewType = ViewType.DETAIL)), ISupportFragment.SINGLETASK)
    }

    private fun initObserve() {
        // UniqueOnly keyed by mvrxViewId runs this block only for category lists this view has not
        // handled yet, instead of replaying them when it subscribes again.
        templateCategoryViewModel.selectSubscribe(TemplateCategoryState::listTemplateCategory, UniqueOnly(mvrxViewId)) { listCategory ->
            b.tabCategories.setupWithViewPager(b.viewPagerTemplate)

            b.tabCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab 0 gets the like icon only while it has none, so repeated selections do
                    // not reset it.
                    if (b.tabCategories.getTabAt(0)?.icon == null) {
                        b.tabCategories.getTabAt(0)?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_like)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })

            // Only the visible page reaches RESUMED; neighbouring pages stop at STARTED.
            b.viewPagerTemplate.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = listCategory.size
                override fun getItem(position: Int): Fragment {
                    return TemplateListFragment.newInstance(TemplateListStateArgs(listCategory[position]))
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    // The checks run in order. A category flagged both isEntire and isNew is
                    // titled with the entire string. A bookmarking category gets no title. A
                    // position outside the list also yields null.
                    return listCategory.getOrNull(position)?.run {
                        when {
                            isEntire ->
                                context?.getString(R.string.entire)
                            isMyBookMarking == true -> null
                            isNew == true ->
                                context?.getString(R.string.New)
                            else ->
                                categoryName
                        }
                    }
                }
            }
            // ViewPager clamps this to count minus one, so a list of two categories opens on the
            // second page.
            b.viewPagerTemplate.currentItem = 2
        }
    }

    /**
     * No transition animation plays when this fragment is started or popped.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator = DefaultNoAnimator()
}
