/*
 * Shows a closable vertical menu whose rows open other screens, plus a version row that offers an
 * app store link when an update is flagged. When the layout is inflated, initUI wires the close
 * button and prepares the RecyclerView. On each state invalidation, stateInvalidate reads the
 * activity-scoped MainViewModel and rebuilds every row. The update flags come from that shared
 * view model, so values set by the activity or other fragments decide what the version row shows.
 */
package com.obdeno.melchi.tv.ui.etc

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.MenuFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.epoxyview.basicItem1
import com.obdeno.melchi.tv.ui.vedit.etc.TermsOfUseAndPrivatePolicyFragment
import com.obdeno.melchi.tv.utils.extensions.getVersionName
import com.obdeno.melchi.tv.utils.extensions.goAppStore
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.etc.MainViewModel
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class MenuFragment : BaseFragment() {

    companion object {

        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    /**
     * Inflated lazily with the fragment's context, so first access must happen while the fragment
     * is attached or requireContext throws.
     */
    override val b: MenuFragmentBinding by lazy { MenuFragmentBinding.inflate(requireContext().layoutInflater()) }

    /**
     * This function is called when the inflation is complete.
     */
    override fun onInflateComplete() {
        initUI()
    }

    private fun initUI() {
        // Removes this fragment from the fragment stack and returns to the previous screen.
        b.btnColose.setOnClickListener { pop() }

        b.rvMenu.apply {
            epoxyVisibilityTracker.attach(this)
            // The list size does not depend on its contents, which lets RecyclerView skip a
            // relayout when the models change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // The menu appears and leaves without any transition animation.
        return DefaultNoAnimator()
    }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Scoped to the hosting activity, so this fragment shares one MainViewModel instance with the
     * activity and its other fragments.
     */
    private val mainViewModel : MainViewModel by activityViewModel()

    override fun stateInvalidate() {
        // Each call rebuilds the whole model list, and the fixed string ids let Epoxy diff rows
        // between rebuilds, so ids must stay unique.
        withState(mainViewModel) { state->
            b.rvMenu.withModels {
                basicItem1 {
                    id("menu1")
                    title(R.string.notice)
                    click(View.OnClickListener {
                        start(NoticeFragment.newInstance())
                    })
                }

                basicItem1 {
                    id("menu2")
                    title(R.string.user_guide)
                    click(View.OnClickListener {
                        start(IntroduceFragment.newInstance(true))
                    })
                }

                basicItem1 {
                    id("menu4")
                    title(R.string.contact_us_and_faq)
                    click(View.OnClickListener {
                        start(FaqFragment.newInstance())
                    })
                }

                basicItem1 {
                    id("menu5")
                    title(R.string.terms_and_conditions)
                    click(View.OnClickListener {
                        start(TermsOfUseAndPrivatePolicyFragment(0))
                    })
                }

                basicItem1 {
                    id("menu6")
                    title(R.string.privacy_policy)
                    click(View.OnClickListener {
                        start(TermsOfUseAndPrivatePolicyFragment(1))
                    })
                }

                basicItem1 {
                    id("menu7")
                    title(R.string.current_version)
                    sub2(context?.getVersionName().toString())
                    // Either flag alone is enough: isForceUpdate false with isJustUpdate true
                    // still shows the update action, and only both false shows the latest-version
                    // note with no click.
                    if (state.isForceUpdate || state.isJustUpdate) {
                        menuText(R.string.update)
                        menuClick(View.OnClickListener {
                            // The safe call means a click while detached does nothing.
                            context?.goAppStore()
                        })
                    } else {
                        sub3(R.string.latest_version)
                    }
                }

            }
        }


    }

}
