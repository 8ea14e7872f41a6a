/*
 * Shows a list of notices that open like an accordion. The view model fetches the notices when the
 * fragment is created. Each stateInvalidate rebuilds the Epoxy models from the current state.
 * Every notice gets a title row, and the selected position also gets a content row beneath it.
 * Tapping a title passes its index to the view model, whose state change drives the next rebuild.
 */
package com.obdeno.melchi.tv.ui.etc

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.NoticeFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.ui.template.epoxyview.BasicItem2Model_
import com.obdeno.melchi.tv.ui.template.epoxyview.BasicItem3Model_
import com.obdeno.melchi.tv.utils.extensions.pepleKnowStr
import com.obdeno.melchi.tv.viewmodel.etc.NoticeViewModel
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class NoticeFragment : BaseFragment() {

    override val b: NoticeFragmentBinding by lazy  {
        NoticeFragmentBinding.inflate(requireContext().layoutInflater())
    }

    private val noticeViewModel: NoticeViewModel by fragmentViewModel()

    private val epoxyVisibilityTracker by lazy   { EpoxyVisibilityTracker() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than when the view inflates, so it is not requested again each
        // time only the view is recreated.
        noticeViewModel.fetchNotice()
    }

    override fun onInflateComplete() {
        initUI()
    }

    private fun initUI() = with(b) {

        btnBack.setOnClickListener {
            pop()
        }

        rvNotice.apply {
            // Attaching the tracker lets the Epoxy models in this list receive visibility events.
            epoxyVisibilityTracker.attach(this)

            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Each rebuild replaces all models. A null listNotice adds nothing, so the list is empty. The
     * index in the ids keeps title and content rows distinct, for example "notice_title2" and
     * "notice_content2".
     */
    override fun stateInvalidate() = b.rvNotice.withModels {
        withState(noticeViewModel) { state ->
            state.listNotice?.forEachIndexed { index, notice ->
                BasicItem2Model_()
                    .id("notice_title$index")
                    .title(notice.title)
                    .sub1(notice.displayDate?.pepleKnowStr(requireContext(), "yyyy-MM-dd HH:mm:ss"))
                    .apply {
                        // Arrow points up only for the expanded notice
                        if (state.selectedPosition != index) {
                            arrowRes(R.drawable.butt_down)
                        } else {
                            arrowRes(R.drawable.butt_up)
                        }
                    }
                    .click { _, _, _, _ ->
                        noticeViewModel.selectNotice(index)
                    }
                    .addTo(this)

                // With three notices and selectedPosition 1, the models come out in the order
                // title0, title1, content1, title2.
                if (state.selectedPosition == index) {
                    BasicItem3Model_()
                        .id("notice_content$index")
                        .content(notice.content)
                        .addTo(this)
                }
            }
        }

    }


    /**
     * Returning DefaultNoAnimator turns off transition animations for this fragment.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    companion object {
        fun newInstance() = NoticeFragment()
    }
}
