/*
 * Shows a list of FAQ entries whose titles expand to show their content. The fragment asks
 * FaqViewModel for the data once when it is created and sets up the list after the layout is
 * inflated. Each state change rebuilds the list's models from the view model state. Tapping a
 * title sends its index back to the view model, and the next rebuild shows which entry is open.
 */
package com.obdeno.melchi.tv.ui.etc

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.FaqFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.epoxyview.BasicItem2
import com.obdeno.melchi.tv.ui.template.epoxyview.BasicItem2Model_
import com.obdeno.melchi.tv.ui.template.epoxyview.BasicItem3Model_
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.etc.FaqViewModel
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class FaqFragment : BaseFragment() {
    override val b by lazy { FaqFragmentBinding.inflate(requireContext().layoutInflater()) }
    private val faqViewModel: FaqViewModel by fragmentViewModel()
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    companion object {
        fun newInstance() = FaqFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than after inflation, so the fetch happens once per
        // fragment instance and not each time the view is rebuilt.
        faqViewModel.fetchNotice()
    }

    override fun onInflateComplete() {
        initUI()
    }

    private fun initUI() {
        b.btnBack.setOnClickListener { pop() }

        b.rvFaq.apply {
            // The tracker reports the visibility of items in this list to the models bound to
            // them.
            epoxyVisibilityTracker.attach(this)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun stateInvalidate() {
        // Models are rebuilt from the current state on each call. If listFaq is null the list ends
        // up empty.
        b.rvFaq.withModels {
            withState(faqViewModel) { state ->
                state.listFaq?.forEachIndexed { index, faq ->
                    add(BasicItem2Model_().apply {
                        // Titles and contents use different id prefixes, so index 1 gives
                        // notice_title1 and notice_content1 without a clash.
                        id("notice_title$index")
                        title(faq.title)

                        // With no selection, every arrow points down. With three entries and
                        // selectedPosition 1, only entry 1 points up.
                        if (state.selectedPosition == null || state.selectedPosition != index) arrowRes(R.drawable.butt_down)
                        else arrowRes(R.drawable.butt_up)

                        // The click only passes the index on, and the arrow and content change
                        // only after the view model updates selectedPosition.
                        click(OnModelClickListener<BasicItem2Model_, BasicItem2> { _, _, _, _ ->
                            faqViewModel.selectNotice(index)
                        })
                    })
                    // The selected entry is expanded with its content below the title
                    if (state.selectedPosition != null && state.selectedPosition == index) {
                        // In the example above, this gives the order title0, title1, content1,
                        // title2.
                        add(BasicItem3Model_().apply {
                            id("notice_content$index")
                            content(faq.content)
                        })
                    }
                }
            }
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // Opening and closing this screen is not animated.
        return DefaultNoAnimator()
    }
}
