/*
 * Shows a horizontally swiped, page-snapping carousel of six guide images, with a page indicator
 * that follows whichever image is focused. A boolean argument set through newInstance is read in
 * onCreate. It decides whether the back button shows and whether the last page shows the button
 * that calls seeGuide on the activity-scoped view model and replaces this screen with
 * MainFragment. Fragment transitions are turned off.
 */
package com.obdeno.melchi.tv.ui.etc

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.activityViewModel
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.IntroduceFragmentBinding
import com.obdeno.melchi.tv.ui.MainFragment
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.epoxyview.ImageViewItemModel_
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.etc.MainViewModel
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class IntroduceFragment : BaseFragment() {
    init {
        setTransparentStatusBar(true)
    }

    override val b: IntroduceFragmentBinding by lazy { IntroduceFragmentBinding.inflate(requireContext().layoutInflater()) }

    private val mainViewModel: MainViewModel by activityViewModel()

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private val imgGuide = listOf(
        R.drawable.guide_01,
        R.drawable.guide_02,
        R.drawable.guide_03,
        R.drawable.guide_04,
        R.drawable.guide_05,
        R.drawable.guide_06
    )

    private var isGuide: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle, the null-safe call gives null and the comparison yields false;
        // with a bundle that lacks the key, the default true applies.
        isGuide = arguments?.getBoolean(IS_GUIDE, true) == true
    }

    override fun onInflateComplete() {
        initUI()
    }

    private fun initUI() {
        b.btnBack.isVisible = isGuide
        b.btnBack.setOnClickListener {
            pop()
        }
        b.btnCreatingVideo.setOnClickListener {
            mainViewModel.seeGuide()
            post {
                replaceFragment(MainFragment.newInstance(), false)
            }
        }

        // The indicator count comes from the same list as the pages, so adding a drawable to
        // imgGuide extends both.
        b.pageIndicatorView.setCount(imgGuide.size)

        b.rvImg.apply {
            // The tracker has to be attached to the RecyclerView for the onVisibilityStateChanged
            // callbacks below to fire.
            epoxyVisibilityTracker.attach(this)

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The snap helper settles each swipe on a single page, which is what moves focus from
            // one image to the next.
            PagerSnapHelper().attachToRecyclerView(this)

            withModels {
                // The index serves as the id suffix and the indicator position: the sixth image
                // gets id "introduce_5", selects position 5 and, since 5 equals size - 1, is the
                // page where the button can appear.
                imgGuide.mapIndexed { i, img ->
                    add(
                        ImageViewItemModel_()
                            .id("introduce_$i")
                            .imgRes(img)
                            .onVisibilityStateChanged { _, _, visibilityState ->
                                when (visibilityState) {
                                    // Other visibility states are ignored, so the indicator and
                                    // the button keep their values until another page gains focus.
                                    VisibilityState.FOCUSED_VISIBLE -> {
                                        b.pageIndicatorView.setSelection(i)
                                        // Only the last page shows the button, and only outside guide mode
                                        b.btnCreatingVideo.isVisible =
                                            i == imgGuide.size - 1 && !isGuide
                                    }
                                }
                            }
                    )
                }
            }
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    companion object {
        private const val IS_GUIDE = "isGuide"

        /**
         * With the default false, the back button stays hidden and the last page offers the
         * button.
         */
        fun newInstance(isGuide: Boolean = false) = IntroduceFragment().apply {
            arguments = Bundle(1).apply {
                putBoolean(IS_GUIDE, isGuide)
            }
        }
    }
}
