/*
 * Runs a single template encode for the user and shows its progress. The screen then offers
 * actions on the result. Each state of the encode view model is pushed into a subject. The first
 * ready state is handed to the engine on a shared single-thread scheduler. Several selectSubscribe
 * calls drive the progress bar, remaining time, result view, hint balloon and failure exit.
 * Cancelling clears the encoding chain, whose doFinally releases the engine. Navigation targets
 * are chosen once from the back stack when the UI is set up.
 */
package com.obdeno.melchi.tv.ui.template

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.obdeno.melchi.melchiengine.Box
import com.obdeno.melchi.melchiengine.MEDIA_TYPE_IMAGE
import com.obdeno.melchi.melchiengine.MelchiConfig
import com.obdeno.melchi.melchiengine.MelchiEngine
import com.obdeno.melchi.melchiengine.MelchiVideoJobSource
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.TemplateEncodeFragmentBinding
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.vedit.editor.EditorMainFragment
import com.obdeno.melchi.tv.ui.vedit.editor.share.shareVideoIntent
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.static_util.DLogE
import com.obdeno.melchi.tv.utils.static_util.DLogI
import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLog
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.etc.MainViewModel
import com.obdeno.melchi.tv.viewmodel.template.TemplateEncodeViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeArgs
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.SentryLevel
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator
import java.util.UUID
import java.util.concurrent.Executors

class TemplateEncodingFragment : BaseFragment() {
    override val b: TemplateEncodeFragmentBinding by lazy {
        TemplateEncodeFragmentBinding.inflate(
            requireContext().layoutInflater
        )
    }

    companion object {
        const val TAG = "TemplateEncodingFragment"

        /**
         * Lives in the companion, so every instance of this fragment shares one worker thread, and
         * engine work from different instances runs one after another.
         */
        internal val engineScheduler: Scheduler =
            Schedulers.from(Executors.newSingleThreadExecutor())

        fun newInstance(templateEncodeArgs: TemplateEncodeArgs): TemplateEncodingFragment {
            return TemplateEncodingFragment().apply {
                // Mavericks reads its arguments under this key, so fragmentViewModel can build its
                // initial state from templateEncodeArgs.
                arguments = bundleOf("mavericks:arg" to templateEncodeArgs)
            }
        }
    }

    internal val mainViewModel: MainViewModel by activityViewModel()
    internal val templateEncodeViewModel: TemplateEncodeViewModel by fragmentViewModel()

    /**
     * A PublishSubject drops values sent before it has a subscriber, so the engine chain must
     * subscribe before the view model starts forwarding states into it.
     */
    private val subjectEncode: PublishSubject<TemplateEncodeState> = PublishSubject.create()

    /**
     * One engine per fragment; the doFinally step in engineObserve calls cleanup on it when the
     * encode chain ends or is disposed.
     */
    internal val mcEngine: MelchiEngine = MelchiEngine()

    /**
     * Holds only the engine chain, so cancelEncode can stop encoding without touching the other
     * subscriptions in disposables.
     */
    private val encodingDisposable = CompositeDisposable()

    /**
     * engineObserve runs before uiObserve, so the engine subscription exists before view model
     * states start arriving.
     */
    override fun onInflateComplete() {
        initUI()
        engineObserve()
        uiObserve()
    }

    private fun initUI() {
        b.btnBack.setOnClickListener {
            cancelEncode()
            pop()
        }

        val rvNativeAd = b.rvNativeAd

        epoxyVisibilityTracker.attach(rvNativeAd)
        rvNativeAd.layoutManager = LinearLayoutManager(
            rvNativeAd.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        PagerSnapHelper().attachToRecyclerView(rvNativeAd)

        // Resolved once here: an existing TemplateDetailFragment wins over TemplateMakingFragment.
        // If neither is on the stack, the detail fragment is still used as the target.
        val popToFragment = when {
            findFragment(TemplateDetailFragment::class.java) != null -> TemplateDetailFragment::class.java
            findFragment(TemplateMakingFragment::class.java) != null -> TemplateMakingFragment::class.java
            else -> TemplateDetailFragment::class.java
        }

        b.btnModify.setOnClickListener {
            pop()
        }

        b.btnEdit.setOnClickListener {
            startWithPopTo(
                EditorMainFragment.newInstance(
                    EditorStateArgs(
                        initialState = EditorState(nodeIdList = UUID.randomUUID().toString()),
                        listAddClip = listOf(
                            MediaFile(
                                imagePath = withState(templateEncodeViewModel, EncodingDataUriSelector) ?: "",
                                isVideo = if (withState(templateEncodeViewModel, VideoTemplateSelector)) 1 else 0
                            )
                        )
                    )
                ), popToFragment, true
            )
        }

        b.btnShare.setOnClickListener {
            shareVideoIntent(
                requireContext(),
                withState(templateEncodeViewModel, EncodingDataUriParser),
                "",
                type = if (withState(templateEncodeViewModel, ImageTemplateSelector))
                    "image/*"
                else
                    "video/*"
            )
        }

        b.btnAnotherMaking.setOnClickListener {
            popTo(
                popToFragment,
                true
            )
        }

    }

    private fun uiObserve() {
        withState(mainViewModel, UiObserver(this))

        // Progress and remaining time are observed together. A null remaining time still redraws
        // the label with only the prefix text.
        selectSubscribe(
            templateEncodeViewModel,
            encodingPercentProperty,
            remainTimeProperty
        ) { progress, remainTime ->
            b.progressEncoding.progress = progress
            b.txtEncodingPercent.asyncText(progress.toString())
            b.txtRemainTime.asyncText(StringBuilder().append(context?.getString(R.string.estimated_time_remaining)).append(" ").append(remainTime ?: "").toString())
        }

        // Loading view while encoding, the result's thumbnail and buttons once it is saved.
        selectSubscribe(templateEncodeViewModel, templateMakingStateProperty, encodeFinishProperty) { state, finished ->
            updateTemplateMaking(state, finished)
        }

        // Update UI remain time
        selectSubscribe(templateEncodeViewModel, remainTimeProperty2) { remainTime ->
            if (remainTime != null)
                // Unlike the combined subscription above, this one skips null values and leaves
                // the previous text in place.
                b.txtRemainTime.asyncText(
                    StringBuilder().append(context?.getString(R.string.estimated_time_remaining)).append(" ")
                        .append(remainTime).toString()
                )
        }
        // Show the hint balloon once after the first encode
        selectSubscribe(templateEncodeViewModel, popFirstEncodeProperty) {
            // The isShowing check stops a second balloon from opening if the property emits true
            // again while one is visible.
            if (it && !firstBallon.isShowing) {
                firstBallon.showAlignTop(b.containerThumbnail)
                templateEncodeViewModel.popFirstEncoded()
            }
        }
        // encodeFinishProperty is also selected, so this block runs again when the finish flag
        // changes, even with the same encode state.
        selectSubscribe(
            templateEncodeViewModel,
            TemplateEncodeState::encodeStateSelector,
            encodeFinishProperty
        ) { encodeState, _ ->
            when (encodeState) {
                is Fail<*> -> {
                    DLogE("TemplateEncodeState Failed.")
                    encodeState.error.printStackTrace()

                    // Cancels before leaving so the engine chain is cleared and cleanup runs while
                    // the screen is closing.
                    cancelEncode()

                    activity?.run {
                        // Uses the activity's back handling when attached. Otherwise it falls back
                        // to this fragment's own onBackPressedSupport, which cancels as well.
                        onBackPressed()
                    } ?: onBackPressedSupport()
                }
                Uninitialized -> {
                    DLogE("TemplateEncodeState Uninitialized..")
                }
                is Loading<*> -> {
                    DLogE("TemplateEncodeState Loading..")
                }
                is Success<*> -> {
                    DLogE("TemplateEncodeState Success !!")
                }
                else -> Unit
            }
        }
    }

    override fun stateInvalidate() {
        DLogD("TemplateEncode stateInvalidate")
    }

    override fun onBackPressedSupport(): Boolean {
        cancelEncode()
        return super.onBackPressedSupport()
    }

    private fun engineObserve() {
        // take(1) limits the fragment to a single encode. Encodes frame by frame (EngineObserveMapper / EncodeFrameAction), the path TemplateEncodeViewModel
        // serves; the multi-source job call written here read state members that nothing sets.
        subjectEncode.filter(EncodeReadyPredicate).take(1).observeOn(engineScheduler)
            .flatMap(EngineObserveMapper(this))
            .doFinally {
            addBreadcrumbAndLog(
                TAG,
                "doFinally : Encoding was ended. Clean up engine ...",
                SentryLevel.INFO
            )

            mcEngine.cleanup()
        }
            .subscribe()
            .addTo(encodingDisposable)

        // Every state the view model emits is forwarded. The filter and take(1) in the chain above
        // decide which one starts the engine.
        templateEncodeViewModel.subscribe {
            subjectEncode.onNext(it)
        }
    }

    /**
     * Maps an engine error code to a toast message. Codes without a branch, such as 1 or 6, show
     * the unknown-error text.
     */
    internal fun alertEngineError(errorType: Int) {
        when (errorType) {
            2 -> R.string.error_type_not_found
            3 -> R.string.error_type_invalid_input_data
            4 -> R.string.error_type_unsupported_input_type
            5 -> R.string.error_type_media_decoder_failed
            7 -> R.string.error_type_capturing_failed
            8 -> R.string.error_type_corrupted_template
            9 -> R.string.error_type_corrupted_composition
            10 -> R.string.error_type_template_media_failed
            else -> R.string.error_type_unknown
        }.also { ToastUtil.pop(it) }
    }

    /**
     * Uses clear rather than dispose, so the composite stays usable. Clearing disposes the chain,
     * which fires its doFinally and so mcEngine.cleanup.
     */
    internal fun cancelEncode() {
        templateEncodeViewModel.cancelEncode()

        if (!encodingDisposable.isDisposed)
            encodingDisposable.clear()
    }

    override fun onPause() {
        // Asks the activity view model for an encode native ad each time the screen pauses.
        mainViewModel.requestEncodeNativeAd()
        addBreadcrumbAndLog(TAG, "onPause", SentryLevel.INFO)
        super.onPause()
    }

    override fun onDestroy() {
        addBreadcrumbAndLog(TAG, "onDestroy", SentryLevel.INFO)

        // Both composites are cleared before super.onDestroy. The view model's cancelEncode is
        // called after it, without clearing anything further.
        if (!encodingDisposable.isDisposed)
            encodingDisposable.clear()
        if (!disposables.isDisposed)
            disposables.clear()

        super.onDestroy()

        templateEncodeViewModel.cancelEncode()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Hides the hint balloon whenever this fragment stops being the visible one, so it does
        // not linger over another screen.
        firstBallon.dismiss()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    /**
     * Created lazily on the first access in initUI, then attached to the ad list there.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTrackerFactory()
    }

    /**
     * Built lazily on first use, with this fragment passed to the factory.
     */
    val firstBallon by lazy { FirstBalloonFactory(this)() }
}
