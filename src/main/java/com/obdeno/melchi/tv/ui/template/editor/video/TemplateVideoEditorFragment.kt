/*
 * Lets the user pick which part of a video fills a template slot and how it is cropped, then
 * writes the choice back to the parent making view model. On inflation it requests frame
 * thumbnails for a scrolling timeline, wires a trimmer view over that timeline, and starts a
 * player on the source video. Scrolling the timeline moves the trimmer window, which sets
 * `seekTime`. Play, the progress bar and a 50 ms polling timer then run from that point until the
 * window's end. `scrollStatus`, `seekTime` and the resize fields are shared between the listeners
 * and keep them in step.
 */
package com.obdeno.melchi.tv.ui.template.editor.video

import android.animation.ValueAnimator
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.FragmentTemplateVideoEditorBinding
import com.obdeno.melchi.tv.model.data.template.InputProperty
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.editor.TemplateMediaSelectFragment
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui.TrackMediaVideoSpec
import com.obdeno.melchi.tv.utils.extensions.convertSecondsToTime
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.extensions.timelineWidth
import com.obdeno.melchi.tv.utils.media.RefactoringExoplayerManager
import com.obdeno.melchi.tv.utils.recyclerview.DefaultRvItemDecoration
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.viewmodel.template.TemplateEditViewModel
import com.obdeno.melchi.tv.viewmodel.template.TemplateMakingViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditStateArgs
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.pow

class TemplateVideoEditorFragment : BaseFragment() {

    companion object {
        /**
         * The Mavericks `args()` delegate reads this "mavericks:arg" key, so
         * `templateEditStateArgs` comes from this bundle.
         */
        fun newInstance(templateEditStateArgs: TemplateEditStateArgs) =
                TemplateVideoEditorFragment().apply {
                    arguments = bundleOf("mavericks:arg" to templateEditStateArgs)
                }
    }

    private val templateEditViewModel: TemplateEditViewModel by fragmentViewModel()
    private val templateMakingViewModel: TemplateMakingViewModel by parentFragmentViewModel()

    private val templateEditStateArgs: TemplateEditStateArgs by args()

    override val b: FragmentTemplateVideoEditorBinding by lazy {
        FragmentTemplateVideoEditorBinding.inflate(requireContext().layoutInflater())
    }

    private val timelineTimerDispose = CompositeDisposable()

    /**
     * Null when the fragment has no context or the media file has no data URI, so every player
     * call below is null-safe. Being lazy, it is first built in `initUI`, after the binding and
     * view lifecycle owner exist.
     */
    internal val exoManager: RefactoringExoplayerManager? by lazy {
        context?.let { context ->
            templateEditStateArgs.editMediaFile.dataURI?.let { uri ->
                RefactoringExoplayerManager(context, uri,
                        b.pvVideoCTDetail, playerControlView = b.pcvVideoCTDetaol,
                        lifecycleOwner = viewLifecycleOwner)
            }
        }
    }

    /**
     * Items are (thumbnail source, frame time) pairs. The frame time is both the stable id and the
     * diff identity, so two frames at the same time count as one item.
     */
    private val templateVideoTimeLineRvAdapter: TemplateVideoTimeLineRvAdapter? by lazy {
        context?.let { mContext ->
            TemplateVideoTimeLineRvAdapter(Glide.with(mContext)).apply {
                setHasStableIds(true)
                setDiffConfig(BrvahAsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Pair<String, Long>>() {
                    override fun areItemsTheSame(oldItem: Pair<String, Long>, newItem: Pair<String, Long>) = oldItem.second == newItem.second
                    override fun areContentsTheSame(oldItem: Pair<String, Long>, newItem: Pair<String, Long>) = oldItem.first == newItem.first && oldItem.second == newItem.second
                }).build())
            }
        }
    }

    /**
     * Holds the last `RecyclerView` scroll state, starting at -1 before any scroll. The trimmer
     * callback reads it to seek only while the timeline is moving.
     */
    var scrollStatus = -1
    private var seekTime = 0L
    /**
     * Set once the decoder reports the real video size. Surface sizes reported before that are
     * ignored, because the crop ratios need both sizes.
     */
    private var videoResizeFlag = false

    /**
     * Last applied surface size. The playback listener compares it with the view's laid-out size
     * to decide whether constraints must be reapplied.
     */
    private var resizeWidth = -1
    private var resizeHeigh = -1

    override fun onInflateComplete() {
        // The element duration is rounded up to a whole number before requesting frames. The
        // subscription is registered before the UI is built, so the adapter is ready for the first
        // frames.
        templateEditViewModel.getVideoFrame(templateEditStateArgs.editMediaFile, ceil(templateEditStateArgs.templateEditElement.elementDuration.toDouble()).toFloat().toLong())
        initObersve()
        initUI(b)
    }

    private fun initObersve() {
        templateEditViewModel.selectSubscribe(TemplateEditState::videoFrames) {
            templateVideoTimeLineRvAdapter?.setDiffNewData(it?.toMutableList())
        }
    }

    fun initUI(binding: FragmentTemplateVideoEditorBinding) {
        binding.pvVideoCTDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Shows whole seconds when under 100 ms remain, otherwise one decimal. For example, 3050
        // ms shows "3" and 3500 ms shows "3.5".
        binding.tvTemplateVideoEditorDescription.text = templateEditStateArgs.templateEditElement.elementDuration.toInt().let { duration ->
            if (duration % 1000/* ms */ < 100) {
                getString(R.string.template_edit_video, (duration / 1000).toString())
            } else {
                getString(R.string.template_edit_video, String.format("%.1f", duration.div(1000f)))
            }
        }

        binding.rvVideoCropAndTrimDetailTimeLine.addOnScrollListener(mOnScrollListener)
        TimeLineTrimmerSetting(binding)
        TimeLineRvSetting(binding)
        btnSetting(binding)
        exoSetting(binding)
    }

    private fun TimeLineRvSetting(binding: FragmentTemplateVideoEditorBinding) {
        binding.rvVideoCropAndTrimDetailTimeLine.apply {
            setHasFixedSize(true)
            adapter = templateVideoTimeLineRvAdapter
            addItemDecoration(DefaultRvItemDecoration(resources.getDimensionPixelSize(R.dimen.default_timeline_padding)))
        }
    }

    private fun TimeLineTrimmerSetting(binding: FragmentTemplateVideoEditorBinding) {

        binding.tltVideoCTD.apply {
            setVideoAndTemplateDuration(templateEditStateArgs.editMediaFile.duration, ceil(templateEditStateArgs.templateEditElement.elementDuration.toDouble()).toFloat().toLong())
            setTimeLineChnageTimeCallback { start, end ->
                seekTime = if (start > 500) start - 500 else start

                // Seeking happens only while the list scrolls. Once idle, the scroll listener
                // restarts playback instead.
                if (scrollStatus != RecyclerView.SCROLL_STATE_IDLE) {
                    exoManager?.seekTo(exoPos = seekTime)
                }
            }
        }

        binding.tvVideoTotalTime.text = convertSecondsToTime(templateEditStateArgs.editMediaFile.duration, TimeUnit.MICROSECONDS)
    }

    private var mProgressAnimator: ValueAnimator? = null
    /**
     * Moves the progress bar's left margin linearly from the timeline padding to padding plus
     * timeline width, taking as many milliseconds as the element lasts. The bar therefore crosses
     * the timeline exactly once per template-length play.
     */
    fun startTimelineProgressBar() {
        context?.let { context->
            val totalVideoTime =ceil(templateEditStateArgs.templateEditElement.elementDuration.toDouble()).toFloat().toLong() // ms
            b.apply {
                vProgressBarVideoTimeLine.visibility = View.VISIBLE
                val layoutParams = vProgressBarVideoTimeLine.layoutParams as ConstraintLayout.LayoutParams
                val timelineLeftMargin = context.resources.getDimensionPixelSize(R.dimen.default_timeline_padding)
                val maxMargin = timelineLeftMargin+ context.timelineWidth

                mProgressAnimator = ValueAnimator.ofInt(timelineLeftMargin, maxMargin).setDuration(totalVideoTime).apply {
                    interpolator = LinearInterpolator()
                }

                mProgressAnimator?.addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue
                    layoutParams.leftMargin = animatedValue as Int
                    vProgressBarVideoTimeLine.layoutParams = layoutParams
                }

                mProgressAnimator?.start()
            }
        }

    }
    /**
     * Hides the bar and cancels the animator. Cancelling leaves the margin where it stopped until
     * the next start rebuilds the animator.
     */
    internal fun pauseTimelineProgressBar() {
        b.vProgressBarVideoTimeLine.visibility = View.GONE
        b.vProgressBarVideoTimeLine.clearAnimation()
        mProgressAnimator?.cancel()
    }


    private fun exoSetting(binding: FragmentTemplateVideoEditorBinding) {
        exoManager?.apply {
            videoListener = (object : VideoListener {
                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                    super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
                    // Records the decoded video size in pixels; surface-size handling divides by
                    // it later.
                    binding.ocvVideoCTDetail.realVideoRectF.set(0f, 0f, width.toFloat(), height.toFloat())
                    videoResizeFlag = true
                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {
                    super.onSurfaceSizeChanged(width, height)
                    if (width != 0 && height != 0 && videoResizeFlag) {
                        binding.ocvVideoCTDetail.resizeVideoRectF.set(0f, 0f, width.toFloat(), height.toFloat())
                        // If the template element has no size, 100×100 is used as its aspect.
                        val templateWidth = templateEditStateArgs.templateEditElement.width ?: 100
                        val templateHeight = templateEditStateArgs.templateEditElement.height ?: 100

                        // Scales the saved crop from video pixels to surface pixels. For example,
                        // a 1920-wide video on a 960-wide surface gives a width ratio of 2, so a
                        // crop left of 400 becomes 200. With no saved input property, or a
                        // non-positive ratio, null is passed.
                        val realCropRect = templateEditStateArgs.templateEditElement.inputProperty?.let { inputProperty ->
                            val widthRatio = binding.ocvVideoCTDetail.realVideoRectF.width() / binding.ocvVideoCTDetail.resizeVideoRectF.width()
                            val heightRatio = binding.ocvVideoCTDetail.realVideoRectF.height() / binding.ocvVideoCTDetail.resizeVideoRectF.height()

                            if (widthRatio > 0f && heightRatio > 0f) {
                                RectF(
                                        inputProperty.cropRectLeft / widthRatio,
                                        inputProperty.cropRectTop / heightRatio,
                                        inputProperty.cropRectRight / widthRatio,
                                        inputProperty.cropRectBottom / heightRatio)
                            } else {
                                null
                            }
                        }

                        binding.ocvVideoCTDetail.setTemplateCropRectF(templateWidth.toFloat(), templateHeight.toFloat(), realCropRect)
                        // Sizes the overlay to match the video surface, so crop coordinates share
                        // one space.
                        binding.ocvVideoCTDetail.let { surfaceView ->
                            surfaceView.layoutParams.apply {
                                this.width = width
                                this.height = height
                            }.let { params ->
                                surfaceView.layoutParams = params
                            }
                        }
                        resizeWidth = width
                        resizeHeigh = height
                        // Cloning and applying the root's current constraints forces the layout to
                        // be redone with the new overlay size.
                        ConstraintSet().run {
                            clone(binding.root)
                            applyTo(binding.root)
                        }
                    }
                }
            })

            playbackStateListener = (object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Progress bar and end-of-window timer run only while actually playing. Any
                    // other state stops the timer; the bar itself is hidden only by the pause
                    // button or dragging.
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        startTimelineProgressBar()
                        timerStart()
                    } else {
                        timelineTimerDispose.clear()
                    }

                    // Relayouts again if the overlay's laid-out size has drifted from the last
                    // surface size applied.
                    if (resizeWidth != binding.ocvVideoCTDetail.width || resizeHeigh != binding.ocvVideoCTDetail.height) {
                        ConstraintSet().run {
                            clone(binding.root)
                            applyTo(binding.root)
                        }
                    }
                }
            })
            // Listeners are assigned before the player is initialized, so first size and state
            // events reach them.
            initializePlayer()
        }
    }

    fun btnSetting(binding: FragmentTemplateVideoEditorBinding) {
        // On touch-down, jumps to the trimmed start before the normal click runs. Returning true
        // consumes the touch, so `performClick` is what triggers play.
        binding.pcvVideoCTDetaol.findViewById<ImageView>(R.id.exo_play).setOnTouchListener { exo, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                exoManager?.seekTo(exoPos = seekTime)
            }
            exo.performClick()
            true
        }
        binding.pcvVideoCTDetaol.findViewById<ImageView>(R.id.exo_pause).setOnTouchListener { pause, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                pauseTimelineProgressBar()
            }
            pause.performClick()
            true
        }

        // Throttled to one close per 333 ms. Closing also stops the timer, hides the overlay and
        // releases the player.
        binding.templateMediaSelectHeader.clicks().throttleLatest(333, TimeUnit.MILLISECONDS).subscribe {
            this.pop()
            timelineTimerDispose.clear()
            binding.ocvVideoCTDetail.visibility = View.GONE
            exoManager?.releasePlayer()
        }.addTo(disposables)


        binding.videoCTDetailSaveBtn.setOnClickListener {
            DLogD("Video cropping is finished.")
            // With no crop rectangle drawn, an all-zero rectangle is saved.
            val realSizeCropRectF = binding.ocvVideoCTDetail.realSizeCropRectF ?: RectF(0f, 0f, 0f, 0f)
            templateMakingViewModel.modifyInputData(Uri.fromFile(File(templateEditStateArgs.editMediaFile.filePath!!)).toString(),
                    InputProperty(
                            cropRectLeft = realSizeCropRectF.left,
                            cropRectTop = realSizeCropRectF.top,
                            cropRectRight = realSizeCropRectF.right,
                            cropRectBottom = realSizeCropRectF.bottom,
                            startTimeUs = binding.tltVideoCTD.mRealTimelineStartTimeMilliSec * 1000),
                    templateEditStateArgs.editMediaFile)

            timelineTimerDispose.clear()
            exoManager?.releasePlayer()

            // When opened from the media selector, that fragment is returned to through `popTo`;
            // otherwise only this one is popped.
            if (this.preFragment is TemplateMediaSelectFragment) {
                this.popTo(TemplateMediaSelectFragment::class.java, true)
            } else {
                this.pop()
            }
        }
    }

    /**
     * Polls the player position every 50 ms on the main thread. Positions are compared at 100 ms
     * resolution: the comparer drops every value whose bucket differs from the window end's
     * bucket. Only a hit passes, and that pauses playback. For example, with an end of 4270, a
     * position of 4230 gives 4200 == 4200 and pauses.
     */
    private fun timerStart() {
        Flowable.interval(0, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map<Long> { exoManager?.getCurrentTime() ?: 0L }
                .distinctUntilChanged { _, new -> new / 100 * 100 != (b.tltVideoCTD.mRealTimelineEndTimeMilliSec / 100) * 100 }
                .subscribe {
                    if (it != null && it / 100 * 100 == (b.tltVideoCTD.mRealTimelineEndTimeMilliSec / 100) * 100) {
                        timerPause()
                    }
                }.addTo(timelineTimerDispose)
    }

    /**
     * Clearing, not disposing, keeps the composite usable for the next `timerStart`.
     */
    private fun timerPause() {
        timelineTimerDispose.clear()
        exoManager?.pausePlayer()
    }


    /**
     * Disposing here means the composite accepts no new timers afterwards.
     */
    override fun onDestroy() {
        timelineTimerDispose.dispose()
        exoManager?.releasePlayer()
        super.onDestroy()
    }

    /**
     * Handles back itself and returns true so the event goes no further, cleaning up like the
     * header close.
     */
    override fun onBackPressedSupport(): Boolean {
        this.pop()
        timelineTimerDispose.clear()
        exoManager?.releasePlayer()
        return true
    }

    inner class TemplateVideoTimeLineRvAdapter(
            val glide: RequestManager)
        : BaseQuickAdapter<Pair<String, Long>, BaseViewHolder>(R.layout.item_template_video_time_line) {
        /**
         * The frame time, in ms, is truncated to a 1.5 s step, then turned into Glide's
         * microsecond frame position. For example, 3000 → 2 × 15 = 30 × 100000 = 3,000,000 µs (3
         * s), while 2999 → 1,500,000 µs.
         */
        override fun convert(holder: BaseViewHolder, item: Pair<String, Long>) {
            val imageView = holder.getView<ImageView>(R.id.ivVideoFrameThumbnail)
            glide.load(item.first)
                    .apply(TrackMediaVideoSpec.requestOptions.override(0, 0).frame(((item.second / 1500 * 15).toFloat() * 10.0.pow(5.0).toFloat()).toLong())).into(imageView)
        }

        override fun getItemId(position: Int): Long = data[position].second
    }

    private val mOnScrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                b.tltVideoCTD.setTimeLineTemp(b.rvVideoCropAndTrimDetailTimeLine.calcScrollXDistance())
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollStatus = newState

                when (newState) {
                    // Playback resumes when scrolling stops, from wherever the trimmer callback
                    // last sought.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        exoManager?.start()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        pauseTimelineProgressBar()
                    }
                }
            }
        }
    }

    /**
     * Returns the scroll position in item widths, counting the left padding. It assumes a
     * `LinearLayoutManager` and that the first visible item is laid out. For example, position 2,
     * width 100, left -30 and padding 16 give (200 + 30 + 16) / 100 = 2.46.
     */
    internal fun RecyclerView.calcScrollXDistance(): Float {
        val layoutManager = layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleChildView = layoutManager.findViewByPosition(position)
        val itemWidth = firstVisibleChildView!!.width
        // The padding is rounded up to whole pixels before being added.
        val offset = Math.ceil(resources.getDimension(R.dimen.default_timeline_padding).toDouble()).toFloat()
        return ((position * itemWidth - firstVisibleChildView.left + offset)) / itemWidth
    }

}
