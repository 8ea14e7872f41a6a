/*
 * Shows templates as a full-screen, page-snapping vertical list, with native ads placed between
 * them, and draws everything from TemplateListViewModel state. When the view is inflated it asks
 * the view model to list templates, wires up the UI, and subscribes so that each state change
 * rebuilds the Epoxy models in modelingTemplate. Visibility callbacks from EpoxyVisibilityTracker
 * feed back into the view model: a template page more than 80% visible becomes the selected
 * template, and a fully visible ad page records an impression. The making button downloads the
 * selected template and opens TemplateMakingFragment, while a bottom share bar fires share intents
 * whose results come back through onActivityResult.
 */
package com.obdeno.melchi.tv.ui.template

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.TemplateDetailFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.vedit.editor.share.RenewalShareEnum
import com.obdeno.melchi.tv.ui.vedit.editor.share.getRenewalSharedList
import com.obdeno.melchi.tv.ui.vedit.editor.share.shareVideoIntent
import com.obdeno.melchi.tv.ui.template.epoxyview.AdmobItem3Model_
import com.obdeno.melchi.tv.ui.template.epoxyview.FacebookAdItem3Model_
import com.obdeno.melchi.tv.ui.template.epoxyview.ImagePreview
import com.obdeno.melchi.tv.ui.template.epoxyview.ImageViewItemModel_
import com.obdeno.melchi.tv.ui.template.epoxyview.TemplateDetailItemModel_
import com.obdeno.melchi.tv.ui.template.epoxyview.VideoPreview
import com.obdeno.melchi.tv.utils.extensions.copy
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.AdPlatformType
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.model.data.template.remainPhotoCount
import com.obdeno.melchi.tv.model.data.template.remainTextCount
import com.obdeno.melchi.tv.model.data.template.remainVideoCount
import com.obdeno.melchi.tv.viewmodel.template.TemplateListViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListStateArgs
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListStateArgs2
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingStateArgs
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class TemplateDetailFragment : BaseFragment() {

    /**
     * Scoped to this fragment. Its state holds the template list, the selected id and position,
     * and per-template download flags that the rest of the fragment reads.
     */
    private val templateListViewModel: TemplateListViewModel by fragmentViewModel()
    private val templateListStateArgs: TemplateListStateArgs by args()

    /**
     * Lazy, so initUI attaches the same tracker instance that onSupportVisible later resets and
     * re-checks.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Inflated on first access of b with the attached context, so it must not be touched before
     * the fragment has a context.
     */
    override val b: TemplateDetailFragmentBinding by lazy {
        TemplateDetailFragmentBinding.inflate(requireContext().layoutInflater())
    }

    init {
        setTransparentStatusBar(true)
    }

    /**
     * Order matters: initUI must set the LinearLayoutManager before initObserving, because
     * modelingTemplate casts the layout manager and would fail on a null one if a state arrived
     * first.
     */
    override fun onInflateComplete() {
        super.onInflateComplete()
        templateListViewModel.listingTemplate()
        initUI()
        initObserving()
    }

    internal fun toggleShare() {
        // The transition has to start before the visibility change so that the change animates as
        // a slide from the bottom, limited to the share container.
        TransitionManager.beginDelayedTransition(b.root, Slide(Gravity.BOTTOM).apply { addTarget(b.containerShare) })
        b.containerShare.visibility = (if (b.containerShare.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
    }

    internal fun offShare() {
        // Only acts when the bar is showing, so the many calls from visibility callbacks do
        // nothing while it is already hidden.
        if (b.containerShare.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(b.root, Slide(Gravity.BOTTOM).apply { addTarget(b.containerShare) })
            b.containerShare.visibility = View.GONE
        }
    }

    private fun initUI() {

        b.btnBack.setOnClickListener { pop() }

        b.btnMaking.setOnClickListener {
            templateListViewModel.downloadData()

            // Captures the id at click time, so a selection that changes during the download (for
            // example by scrolling) can be told apart in the subscription below.
            val currentSelectedTemplateId = withState(templateListViewModel){
                it.selectedTemplateId
            }

            // Wait until the selected template is fully downloaded, then open the editor once
            val currentDisposable = CompositeDisposable()
            // Keeps listening across state changes until the template reports isAllDownload. Every
            // outcome then clears currentDisposable, which cancels the job, so one click opens the
            // editor at most once.
            subscribe(templateListViewModel) {
                if(it.selectedTemplate().isAllDownload){
                    // An unsupported device gets a toast and no editor.
                    if(it.selectedTemplate().isSupportYourPhone.not()){
                        ToastUtil.pop(R.string.sorry_your_phone_not_support)
                        currentDisposable.clear()
                    }else if(it.selectedTemplateId == currentSelectedTemplateId){
                        currentDisposable.clear()
                        // Copies made by the copy extension go into the editor state instead of
                        // the state's own template and scenes instances.
                        val templateCopy = it.selectedTemplate().copy()
                        val listSceneCopy = it.selectedTemplate().scenes.copy()
                        val state = TemplateMakingState(
                            template = templateCopy,
                            listScene = listSceneCopy
                        )
                        start(TemplateMakingFragment.newInstance(TemplateMakingStateArgs(state)))
                    }else{
                        // The selection moved to another template during the download, so the
                        // subscription stops without opening anything.
                        currentDisposable.clear()
                    }
                }
            }.let { job -> Disposables.fromAction { job.cancel() } }.addTo(currentDisposable)

        }

        b.rvShare.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            withModels {
                setItemSpacingDp(16)
                // Only the remaining share targets get a button. requestCode is the position
                // within the full list, where onActivityResult looks it up.
                getRenewalSharedList(context).filter {
                        it != RenewalShareEnum.INSTA
                                && it != RenewalShareEnum.TIKTOK
                                && it != RenewalShareEnum.YOUTUBE
                }.forEach { share ->
                    ImageViewItemModel_()
                        .id("detailShare_${share.packageName}")
                        .layoutParams(FrameLayout.LayoutParams(-2, -2))
                        .imgRes(share.resId)
                        .click { _ ->
                            shareVideoIntent(
                                context,
                                sharePackageName = share.packageName,
                                type = "text/plain",
                                requestCode = getRenewalSharedList(context).indexOf(share),
                                text = "멜치앱으로 재미있는 영상을 쉽고 빠르게 만들 수 있어서 추천해요! https://store.example/app"
                            )
                        }
                        .addTo(this)
                }
            }
        }

        b.rvTemplateDetail.apply {

            // Attaching the tracker is what makes the onVisibilityChanged callbacks in
            // modelingTemplate fire.
            epoxyVisibilityTracker.attach(this)

            setRemoveAdapterWhenDetachedFromWindow(true)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // Snapping leaves one page at rest at a time, so the 80% and 100% visibility
            // thresholds pick out a single page.
            PagerSnapHelper().attachToRecyclerView(this)
        }

    }

    override fun onSupportInvisible() {
        // Rebuilds with isPause true, so the video preview models are told to pause while this
        // fragment is hidden.
        withState(templateListViewModel){
            modelingTemplate(it,true)
        }
    }

    override fun onSupportVisible() {
        withState(templateListViewModel){
            // Rebuilds unpaused, then resets the tracker so the page on screen reports its
            // visibility again and re-selects itself.
            modelingTemplate(it,false)
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }

    }

    override fun onPause() {
        super.onPause()
        DLogD("templatedetail onPause")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DLogD("templatedetail onPause")
    }


    private fun initObserving() {
        // Each emitted state rebuilds the whole list, including selection changes caused by the
        // list's own visibility callbacks.
        subscribe(templateListViewModel) { state ->
          modelingTemplate(state)
        }
    }

    /**
     * Left empty; rendering is driven by the subscription in initObserving.
     */
    override fun stateInvalidate() {
    }

    /**
     * isPause is true only from onSupportInvisible. The state subscription and onSupportVisible
     * both build with it false.
     */
    private fun modelingTemplate(state: TemplateListState,isPause : Boolean = false ) {

        DLogD("templatedetail stateInvalidate ${state.selectedTemplateId}")

        // With an empty list nothing is built and the buttons keep their previous visibility.
        if (state.listTemplate.size < 1)
            return
        // A negative first-visible position means nothing is laid out yet, as on the first build.
        // The list then jumps to the selected position, or 0 when there is none, read from current
        // view-model state rather than the state passed in.
        if ((b.rvTemplateDetail.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() < 0) {
            (b.rvTemplateDetail.layoutManager as LinearLayoutManager).scrollToPosition(
                withState(
                    templateListViewModel
                ) { it.selectedTemplatePosition ?: 0 })
        }

        val currentTemplate = state.selectedTemplate()

        // While downloading, the progress indicator replaces the making button so it cannot be
        // pressed again.
        if (currentTemplate.isDownloading) {
            b.downloadProgress.visibility = View.VISIBLE
            b.btnMaking.visibility = View.GONE
        } else {
            b.downloadProgress.visibility = View.GONE
            b.btnMaking.visibility = View.VISIBLE
        }

        b.btnMaking.asyncText(
            if (currentTemplate.isImageTemplate) R.string.could_you_make_photo
            else R.string.could_you_make_video
        )

        b.rvTemplateDetail.withModels {
            DLogD("b.rvTemplateDetail.withModels1")
            // An ad stored under an index is added just before the template at that index. With an
            // ad at 3, the order is template 2, ad 3, template 3.
            state.listTemplate.forEachIndexed { index, template ->


                (templateListViewModel.mapManagedNativeAd[index]).let {
                    if (it != null) {
                        // Platforms other than Facebook and AdMob produce no page.
                        when (it.adPlatformType) {
                            AdPlatformType.FACEBOOK -> {
                                FacebookAdItem3Model_()
                                    .id("templateDetail_ad$index")
                                    .nativeAd(it)
                                    .onVisibilityChanged { _, _, percentVisibleHeight, _, _, _ ->
                                        if (percentVisibleHeight == 100f) {
                                            b.containerMaking.visibility = View.GONE
                                            templateListViewModel.impressionAd(index)
                                        } else {
                                            b.containerMaking.visibility = View.VISIBLE
                                            offShare()
                                        }
                                    }
                                    .addTo(this)
                            }
                            AdPlatformType.ADMOB -> {
                                AdmobItem3Model_()
                                    .id("templateDetail_ad$index")
                                    .nativeAd(it)
                                    .onVisibilityChanged { _, _, percentVisibleHeight, _, _, _ ->
                                        if (percentVisibleHeight == 100f) {
                                            b.containerMaking.visibility = View.GONE
                                            templateListViewModel.impressionAd(index)
                                        } else {
                                            b.containerMaking.visibility = View.VISIBLE
                                            offShare()
                                        }
                                    }
                                    .addTo(this)
                            }
                            else -> { }
                        }
                    }
                }

                TemplateDetailItemModel_()
                    .id("templateDetail_${template.categoryId}_${template.templateId}")
                    .subId(template.templateId.intern())
                    .templateName(template.templateName.intern())
                    .duration(
                        (template.duration?.toLong()?.times(
                            1000_000 // seconds to the formatter's microseconds (x 1000 showed 3 s as 00:00)
                        )?.takeIf { it > 0 }?.run {
                            this.getFormatPepleKnowTime()
                        } ?: "")
                    )
                    .bookmarkCount(template.countBookmark.toString())
                    .shareCount(template.countShared.toString())
                    .bookmark(template.isMyBookmarking)
                    .apply {

                        // The counts cover the elements of all scenes together.
                        val list = template.scenes.flatMap { it.elements }

                        this.textCount((list.remainTextCount() ?: 0).toString())


                        val photoCount = list.remainPhotoCount() ?: 0
                        val videoCount = list.remainVideoCount() ?: 0

                        // Photos and videos are shown as one number, so 2 photos and 1 video give
                        // "3".
                        this@apply.mediaCount((photoCount + videoCount).toString())

                        // Any remaining video element switches the icon to the video one;
                        // otherwise the photo icon is used.
                        if((list.remainVideoCount() ?: 0) > 0){
                            this.mediaIconRes(R.drawable.icon_video_sm)
                        }else{
                            this.mediaIconRes(R.drawable.ic_icon_photo_sm_w)
                        }

                        // A missing preview URI becomes an empty string. Only the video preview
                        // carries isPause.
                        if (template.isVideoTemplate) {
                            DLogD("TemplateDetail isPause $isPause")
                            this.video(
                                VideoPreview(
                                    videoUri = template.preview?.video?.downloadURI.orEmpty(),
                                    width = template.templateWidth,
                                    height = template.templateHeight,
                                    isPause = isPause
                                )
                            )
                        } else
                            this.image(
                                ImagePreview(
                                    imageUri = template.preview?.image?.downloadURI.orEmpty(),
                                    width = template.templateWidth,
                                    height = template.templateHeight
                                )
                            )
                    }
                    .bookmarkClick { _ -> templateListViewModel.toggleBookMarking(template.templateId) }
                    .shareClick { _ -> this@TemplateDetailFragment.toggleShare() }
                    .onVisibilityChanged { model, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth ->
                        if(percentVisibleHeight > 80f && isSupportVisible()) {
                            DLogD("templateDetail_. $percentVisibleHeight ${state.selectedTemplateId} ${model.subId()}")

                            model.subId()?.let {
                                templateListViewModel.selectTemplateById(it)
                            }
                            b.containerMaking.visibility = View.VISIBLE
                        }

                        // Runs on every visibility change of a template page, so scrolling always
                        // closes the share bar.
                        offShare()

                    }
                    .addTo(this@withModels)
            }
            DLogD("b.rvTemplateDetail.withModels2")
        }
    }


    override fun onBackPressedSupport(): Boolean {
        // Back is consumed only to close an open share bar; otherwise false leaves normal back
        // handling in place.
        if (b.containerShare.visibility == View.VISIBLE) {
            offShare()
            return true
        }
        return false
    }

    companion object {
        /**
         * The args are stored under Mavericks.KEY_ARG, the key that args() reads from.
         */
        fun newInstance(templateListStateArgs2: TemplateListStateArgs2) =
            TemplateDetailFragment().apply {
        arguments = bundleOf(Mavericks.KEY_ARG to templateListStateArgs2) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DLogD("onActivityResult1 $requestCode $resultCode")
        context?.run {
            // requestCode is used as an index into the full share list, matching the index sent by
            // the share buttons. getOrNull ignores codes outside that list, and with no selected
            // template an empty id is sent.
            getRenewalSharedList(this).getOrNull(
                requestCode
            )?.let { share ->
                templateListViewModel.sendShareComplete(
                    withState(
                        templateListViewModel
                    ) { it.selectedTemplateId ?: "" },
                    receiver = share.packageName
                )
            }
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // Gives this fragment a vertical enter and exit animation.
        return DefaultVerticalAnimator()
    }
}
