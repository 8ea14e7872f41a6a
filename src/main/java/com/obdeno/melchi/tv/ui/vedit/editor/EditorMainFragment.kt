/*
 * Runs the video editor screen. It seeds EditorStateViewModel from the launch arguments, then
 * waits until the engine and center-bar containers are laid out and the ratio background is set.
 * After that it publishes the composition bounds and loads the video engine, clip timeline, layer
 * strip, toolbar and bottom asset tabs. User input (tab touches, drag-and-drop onto the preview,
 * toolbar buttons, back) becomes action objects published on the action bus. State changes come
 * back through selectSubscribe callbacks that drive the edit popups, the one-time tutorial
 * dialogs, the drop zones and the encoding dialog, and tutorials already seen are remembered as
 * shared-preference flags.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.globalLayouts
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.EditorMainFragmentBinding
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.veditor.EditType
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.Preview
import com.obdeno.melchi.tv.model.data.veditor.Transformation
import com.obdeno.melchi.tv.model.data.veditor.getTransformation
import com.obdeno.melchi.tv.model.data.veditor.parentLayer
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.CommonAlert
import com.obdeno.melchi.tv.ui.common.CustomButtonDialog
import com.obdeno.melchi.tv.ui.common.EncodingDialogFragment
import com.obdeno.melchi.tv.ui.common.SimpleDialogBtnListener
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddColorFilter
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddMediaTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddPreviewEditingLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddStickerTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionCutTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusOutLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionRemoveFocusLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResetTransformation
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResizeCompositionBounds
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSetBottomNaviState
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionRedoState
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSetRoute
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionUndoState
import com.obdeno.melchi.tv.ui.vedit.editor.action.GlobalDestinations
import com.obdeno.melchi.tv.ui.vedit.editor.action.Route
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSimpleEditAddTextTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSimpleEditAudioPlay
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTextDoubleTabClear
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionToggleTimeLinePlay
import com.obdeno.melchi.tv.ui.vedit.editor.asset.audio.VolumePopupWindow
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.EditClipBottomSheetDialog
import com.obdeno.melchi.tv.ui.vedit.editor.asset.text.SimpleEditTextFragment
import com.obdeno.melchi.tv.ui.vedit.editor.asset.transition.getTransitionList2
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.ClipTimeLineFragment
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow.ClipCutFuncPopupWindow
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow.FeatureCollectionPopupWindow
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow.MusicLayerPopupWindow
import com.obdeno.melchi.tv.ui.vedit.engine.VideoEngineFragment
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.media.DefaultExoManager
import com.obdeno.melchi.tv.utils.static_util.checkEnableAddAsset
import com.obdeno.melchi.tv.utils.static_util.getSharedPrefBool
import com.obdeno.melchi.tv.utils.static_util.putSharedPref
import com.obdeno.melchi.tv.utils.static_util.removeGarbageEncodingFile
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.MobileAdViewModel
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditPopupWindow
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import me.yokeyword.fragmentation.ISupportFragment
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class EditorMainFragment : BaseFragment() {

    /**
     * The binding is inflated lazily with the context's inflater, so it must not be touched before
     * the fragment is attached to a context.
     */
    override val b: EditorMainFragmentBinding by lazy { EditorMainFragmentBinding.inflate(requireContext().layoutInflater) }


    /**
     * Both view models are scoped to this fragment, so they live and die with it rather than with
     * the activity.
     */
    val editorStateViewModel: EditorStateViewModel by fragmentViewModel()
    val mobileAdViewModel: MobileAdViewModel by fragmentViewModel()
    val editorStateArgs: EditorStateArgs by args()

    private val editorBottomViewPager by lazy { EditorBottomViewPager(this) }
    var defaultExoManager: DefaultExoManager? = null

    /**
     * Held as a field and created with the fragment.
     */
    var editClipBottomSheetDialog  = EditClipBottomSheetDialog()

    /**
     * Read once on first use, so a locale change while this fragment lives does not switch the
     * tutorial animation files chosen below.
     */
    private val appLanguage: String by lazy { Locale.getDefault().language }


    private val commonTutorialDialog by lazy {
        context?.let {
            CustomButtonDialog(it, R.layout.dialog_tutorial_img, cancelable = true)
        }
    }
    /**
     * Shared by the bottom-tab tutorials and the preview-layer tutorials; it is null when the
     * fragment had no context at first access.
     */
    val commonTutorialLottieDialog by lazy {
        context?.let {
            CustomButtonDialog(it, R.layout.dialog_tutorial_lottie, cancelable = true)
        }
    }

    /**
     * One bottom tab: the asset category whose seq drives the tutorial and bottom-navigation
     * state, a label, the tab's custom layout, and an optional tutorial animation and message.
     * Without lottieFileName a tab never opens a tutorial.
     */
    data class Cate(
        val assetCategory: AssetCategory,
        val text: String,
        @LayoutRes val resId: Int,
        val lottieFileName: String? = null,
        @StringRes val tutorialApplyMsg: Int? = null
    )

    /**
     * The editor state is built from the arguments' initial state plus the clips to add before the
     * base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        editorStateViewModel.initEditorState(
            editorStateArgs.initialState,
            editorStateArgs.listAddClip
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * Observers are wired first; the UI itself is built later, from inside the layout observer in
     * initObserver.
     */
    override fun onInflateComplete() {
        initObserver()
        mobileAdViewModel.loadAd()
    }

    private val pwFC: FeatureCollectionPopupWindow? by lazy {
        context?.let { context ->
            FeatureCollectionPopupWindow(
                context,
                b.layoutVeditRoot,
                3,
                viewLifecycleOwnerLiveData.value
            )
        }
    }
    /**
     * Anchored at the root view and controlled entirely by the focusLayer/editPopupWindow
     * subscription in initObserver.
     */
    private val pwVolume: VolumePopupWindow? by lazy {
        context?.let { context ->
            VolumePopupWindow(context, b.root, this)
        }
    }
    private val pwClipCut: ClipCutFuncPopupWindow? by lazy {
        context?.let { context ->
            ClipCutFuncPopupWindow(context, b.layoutVeditRoot, this)
        }
    }
    /**
     * Emits true once the editor state reports the ratio background is set; it is the third input
     * of the zip in initObserver that gates the first layout.
     */
    private val publishRatioBGSetting: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * A 90 by 32 dp popup wrapping btnResetTransformation. It is shown while a non-audio clip is
     * being edited on the preview, and dismissed when a drop zone is highlighted, when the touch
     * ends or when the screen goes invisible.
     */
    private val popupWindowResetTransform: PopupWindow by lazy {
        PopupWindow(
            btnResetTransformation,
            requireContext().convertDpToPx(90),
            requireContext().convertDpToPx(32)
        )
    }

    /**
     * Transformation captured while the touch is over the duplicate zone; it is handed to
     * ActionCutTrack when the touch is released there.
     */
    private var downTransForm: Transformation? = null

    private val btnResetTransformation: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.popup_reset_transform, null)
    }

    /**
     * Replaced with a fresh, non-cancelable instance after every cancelled or finished encoding,
     * so the next ENCODING state shows a new dialog.
     */
    private var encodingDialogFragment: EncodingDialogFragment = EncodingDialogFragment().apply {
        isCancelable = false
    }

    val commonDialog: CommonAlert? by lazy {
        context?.let { ctx ->
            CommonAlert(ctx).also {
                it.title = ctx.getString(R.string.cannot_start_rendering_title)
                it.content = ctx.getString(R.string.cannot_start_rendering_sub_title)
            }
        }
    }

    private val musicLayerPopupWindow by lazy {
        MusicLayerPopupWindow(requireContext(), b.layoutVeditRoot)
    }

    /**
     * Created through the factory object acting as a lazy initializer, which receives this
     * fragment.
     */
    val currentLayersRvAdapter: CurrentLayersRvAdapter by lazy(CurrentLayersRvAdapterFactory(this))

    private val backBtnDialog: CustomButtonDialog? by lazy {
        context?.let {
            CustomButtonDialog(it, R.layout.dialog_remove_project)
        }
    }

    companion object {
        /**
         * Stores the arguments under the bundle key that the args() delegate on editorStateArgs
         * reads.
         */
        fun newInstance(editorStateArgs: EditorStateArgs): EditorMainFragment {
            return EditorMainFragment().apply {
                arguments = bundleOf("mavericks:arg" to editorStateArgs)
            }
        }
        /**
         * Drag payload texts matched in the drop handler in initUI; each one also decides how the
         * drag's localState is cast.
         */
        const val DRAG_TAG_ASSET_ADD = "assetAdd"
        const val DRAG_TAG_MEDIA_ADD = "mediaAdd"
        const val DRAG_TAG_COLOR_FILTER_ADD = "colorFilterAdd"
    }

    //region INIT
    private fun loadFragmentContainer(fragment: ISupportFragment) {
        // Loads the text editor fragment into flTextContainer; the caller also makes that
        // container visible.
        loadRootFragment(R.id.flTextContainer, fragment, true, true)
    }


    /**
     * Opens the text editor only if a text style or caption layer is focused, or the state still
     * allows adding an asset; otherwise it shows a toast with the cannot_add_remaining_time
     * message.
     */
    private fun editTextShow() {
        withState(editorStateViewModel) {
            val clips = it.layers.filter { ly -> ly.isClip }
            val totalEndTime = clips.maxByOrNull { ly -> ly.endTimelineUSec }?.endTimelineUSec
            if (it.focusLayer?.layerType == LayerType.TextStyle
                || it.focusLayer?.layerType == LayerType.CaptionContainer
                || it.checkEnableAddAsset()
            ) {
                // The add-text action is published before the editor fragment is loaded.
                ActionSimpleEditAddTextTrack().publish()
                loadFragmentContainer(SimpleEditTextFragment.newInstance())
                b.flTextContainer.visibility = View.VISIBLE
            } else ToastUtil.pop(R.string.cannot_add_remaining_time)
        }
    }

    /**
     * Per-category tutorial data: the shared-preference flag that is true until the tutorial is
     * seen, the normal tab icon selector, and the highlighted icon shown while the tutorial is
     * pending.
     */
    data class BottomNaviTabVO(
        val prefName: String,
        @DrawableRes val selectorResId: Int,
        @DrawableRes val tutorialFirstResId: Int,
    )
    /**
     * Keys are the category seqs used in initUI (2 Sticker, 7 Font, 18 Media, 4 Filter, 5 Audio);
     * any other seq falls back to the sticker entry.
     */
    private fun getBottomNaviTabVO(assetCateSeq:Int):BottomNaviTabVO = when(assetCateSeq){
        2 -> BottomNaviTabVO("pref_tutorial_bottom_sticker_first", R.drawable.selector_main_bottom_sticker,  R.drawable.layers_tutorial_main_bottom_sticker)
        7 -> BottomNaviTabVO("pref_tutorial_bottom_text_first", R.drawable.selector_main_bottom_text,  R.drawable.layers_tutorial_main_bottom_text)
        18 -> BottomNaviTabVO("pref_tutorial_bottom_media_first", R.drawable.selector_main_bottom_media,  R.drawable.layers_tutorial_main_bottom_media)
        4 -> BottomNaviTabVO("pref_tutorial_bottom_color_filter_first", R.drawable.selector_main_bottom_filter,  R.drawable.layers_tutorial_main_bottom_filter)
        5 -> BottomNaviTabVO("pref_tutorial_bottom_audio_first", R.drawable.selector_main_bottom_audio,  R.drawable.layers_tutorial_main_bottom_audio)
        else -> BottomNaviTabVO("pref_tutorial_bottom_sticker_first", R.drawable.selector_main_bottom_sticker,  R.drawable.layers_tutorial_main_bottom_sticker)
    }
    /**
     * Tutorial dismissal callback: clears the "first" flag so the tutorial never reopens and swaps
     * the highlighted icon back to the normal selector.
     */
    fun bottomTutorialClicked(image:ImageView?, ctx:Context, bottomNaviTabVO: BottomNaviTabVO){
        ctx.putSharedPref(bottomNaviTabVO.prefName, false)
        image?.background = ContextCompat.getDrawable(ctx, bottomNaviTabVO.selectorResId)
    }

    /**
     * Sets the tab icon's selected state and, if this category's tutorial flag is still true
     * (default true) and the tab has an animation, opens the tutorial and highlights the icon. It
     * runs on unselect as well, so a pending tutorial can open then too.
     */
    private fun selectedTabColor(tab: TabLayout.Tab, isSelected: Boolean = false, itemCate: Cate) {
        val iv = tab.customView?.findViewById<ImageView>(R.id.ivVideoEditorBottomTabsItem)
        iv?.isSelected = isSelected

        context?.let { ctx->
            itemCate.assetCategory.seq?.let { cateSeq ->
                val bottomNaviTabVO = getBottomNaviTabVO(cateSeq)
                // A missing preference counts as not yet seen.
                if (ctx.getSharedPrefBool(bottomNaviTabVO.prefName, true)) {
                    itemCate.lottieFileName?.let { lottie->
                        commonTutorialLottieDialog?.tutorialDialogLottieViewOpen(
                            assetCateSeq = cateSeq,
                            title = itemCate.tutorialApplyMsg ?: R.string.sticker_move_in_apply,
                            lottieFileName = lottie
                        ) {
                            bottomTutorialClicked(iv, ctx, bottomNaviTabVO)
                        }
                        // The highlighted background stays until the dialog's callback restores
                        // the selector.
                        iv?.background = ContextCompat.getDrawable(ctx, bottomNaviTabVO.tutorialFirstResId)
                    }
                }
            }
        }
    }

    /**
     * Binds the bottom tabs to the pager. Page changes happen only through tab selection, and the
     * raw touch handling decides which touches reach the tabs at all.
     */
    private fun setTabLayoutMediator(
        tabLayout: TabLayout,
        viewPager2: ViewPager2,
        list: List<Cate>,
    ) {
        // Swiping is disabled, so the pager moves only through setCurrentItem in onTabSelected.
        viewPager2.isUserInputEnabled = false
        editorBottomViewPager.updateItems(list)

        TabLayoutMediator(
            /* tabLayout = */ tabLayout,
            /* viewPager = */ viewPager2
        ) { tab, position ->
            tab.customView = layoutInflater.inflate(list[position].resId, null)
            // The first tab is styled as selected when its view is created.
            if (position == 0) {
                selectedTabColor(tab, true, list[position])
            }
            viewPager2.offscreenPageLimit = 2
        }.attach()

        // Assumes the TabLayout's first child is the tab strip holding one view per tab, in list
        // order.
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            // Every touch is consumed, so a tab reacts only when ACTION_UP calls performClick. Tab
            // 1 (Font) never becomes selected; releasing it opens the text editor instead.
            tabStrip.getChildAt(i).setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Any tab other than index 2 (Audio) stops audio preview playback first.
                    if (i != 2) audioPause()
                    if (i == 1)
                        editTextShow()
                    else
                        v.performClick() // Ensure accessibility
                }
                true // Consume the event
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { t ->
                    val position = t.position
                    // Publishes the tab's category seq as the bottom-navigation state, falling
                    // back to 2 (the sticker seq) when the category has none.
                    ActionSetBottomNaviState(
                        list[position].assetCategory.seq ?: 2
                    ).publish()
                    selectedTabColor(t, true, list[position])
                    // The pager is moved explicitly, without animation, because swipe input is
                    // off.
                    viewPager2.setCurrentItem(position, false) // ViewPager를 명시적으로 업데이트
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { selectedTabColor(it, false, list[it.position]) } // 선택 해제에서는 false 전달
            }
        })

    }

    /**
     * Stops audio preview by publishing an audio play action with a non-playing, empty AudioFile.
     */
    private fun audioPause() {
        ActionSimpleEditAudioPlay(AudioFile(null, isPlaying = false)).publish()
    }

    /**
     * Runs only once, from the first zipped layout in initObserver, after the composition bounds
     * are published and the engine fragment is loaded.
     */
    private fun initUI() {

        loadRootFragment(
            R.id.flTimeLineContainer,
            ClipTimeLineFragment.newInstance(),
            false,
            false
        )

        setupTopToolbar()
        initRV()
        // Tab order matters elsewhere: index 1 is the Font tab handled in the touch listener, and
        // index 2 is the Audio tab skipped by audioPause and selected for volume edits.
        val list = listOf(
            Cate(
                AssetCategory(2),
                "Sticker",
                R.layout.item_video_editor_bottom_tabs_sticker,
                "guide_pop_ver2_01.json",
                R.string.sticker_move_in_apply
            ),
            Cate(AssetCategory(7), "Font", R.layout.item_video_editor_bottom_tabs_text, tutorialApplyMsg = R.string.sticker_move_in_apply),
            Cate(
                AssetCategory(5),
                "Audio",
                R.layout.item_video_editor_bottom_tabs_audio,
                "guide_pop_ver2_06.json",
                R.string.tutorial_audio_move_in_apply
            ),
            Cate(AssetCategory(18),
                "Media",
                R.layout.item_video_editor_bottom_tabs_media,
                "guide_pop_ver2_02.json",
                R.string.tutorial_media_move_in_apply,),
            Cate(AssetCategory(4), "Filter", R.layout.item_video_editor_bottom_tabs_filter),

            )
        b.vpStickerContainer.adapter = editorBottomViewPager
        setTabLayoutMediator(b.tlBottom, b.vpStickerContainer, list)

        // The outer container accepts every drag event, so the drag keeps running while it passes
        // over it.
        b.flDragDropContainer.setOnDragListener { _, _ -> true }
        // The drop zone over the preview turns a drag into an add action. It accepts only drags
        // whose clip description has plain-text data; the first item's text is the tag and
        // localState carries the payload.
        b.dragTargetZone.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                DragEvent.ACTION_DROP -> {
                    val item: ClipData.Item = event.clipData.getItemAt(0)
                    val dragData: CharSequence? = item.text
                    when (dragData) {
                        DRAG_TAG_ASSET_ADD -> {
                            // The drop point is stored as a fraction of the engine container, e.g.
                            // x = 270 in a 1080 px wide container gives 0.25.
                            ActionAddStickerTrack(
                                asset = event.localState as Asset,
                                isAssetSelectedInEntireTab = false,
                                centerPositionX = event.x / b.flEngineContainer.width,
                                centerPositionY = event.y / b.flEngineContainer.height
                            ).publish()
                        }

                        // A gallery item without a media file still adds a track, built from an
                        // empty MediaFile.
                        DRAG_TAG_MEDIA_ADD -> {
                            ActionAddMediaTrack(
                                listOf((event.localState as GalleryMedia).mediaFile ?: MediaFile())
                            ).publish()
                        }

                        DRAG_TAG_COLOR_FILTER_ADD -> {
                            ActionAddColorFilter(
                                event.localState as Asset
                            ).publish()
                        }
                        else -> return@setOnDragListener false
                    }
                    // An unknown tag returns false from the else branch above, so only recognized
                    // drops report success.
                    true
                }

                // These events are accepted with no action so the drag session continues.
                DragEvent.ACTION_DRAG_LOCATION,
                DragEvent.ACTION_DRAG_ENDED,
                DragEvent.ACTION_DRAG_ENTERED,
                DragEvent.ACTION_DRAG_EXITED -> true

                else -> {
                    return@setOnDragListener false
                }
            }
        }

    }

    /**
     * Sets up the horizontal strip of current layers with 16 dp transparent gaps between items and
     * after the last one; nothing happens without a context.
     */
    private fun initRV() {
        context?.let {
            b.rvLayer.apply {
                adapter = currentLayersRvAdapter
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false).apply {
                        initialPrefetchItemCount = 8
                        isItemPrefetchEnabled = true
                    }

                val dividerItemDecoration = VerticalDividerItemDecoration.Builder(it)
                    .size(it.convertDpToPx(16))
                    .color(Color.TRANSPARENT)
                    .showLastDivider()
                    .build()
                addItemDecoration(dividerItemDecoration)
            }
        }
    }

    /**
     * Every state subscription is registered here. The zip below must subscribe before the
     * isRatioBGSetting subscription feeds the subject, because a PublishSubject delivers only
     * values sent after subscription.
     */
    private fun initObserver() {
        // Waits until both containers are laid out and the ratio background is set, then sizes the composition once
        Observables.zip(
            b.flEngineContainer.globalLayouts(),
            b.containerCenterBar.globalLayouts(),
            publishRatioBGSetting.filter { it }
        ).firstElement().subscribe() {
            // firstElement makes this block run once, on the first triple of layouts plus a true
            // ratio setting.
            val composWidth = b.flEngineContainer.width
            // The height is the vertical gap between the bottom of the layer strip and the top of
            // the center bar, e.g. center bar y 1400, strip y 100 and height 120 give 1180.
            val composHeight =
                (b.containerCenterBar.y - b.rvLayer.y - b.rvLayer.height).toInt()

            // The bounds are published before the engine fragment is loaded.
            ActionResizeCompositionBounds(
                0f, 0f, composWidth, composHeight,
                b.flEngineContainer.width,
                b.flEngineContainer.height
            ).publish()
            loadRootFragment(
                R.id.flEngineContainer,
                VideoEngineFragment.newInstance(),
                false,
                false
            )

            // initUI is reached only from here, so tabs, timeline and toolbar appear after the
            // engine is sized.
            initUI()

        }.addTo(disposables)

        editorStateViewModel.selectSubscribe(EditorState::isRatioBGSetting) {
            if (it) publishRatioBGSetting.onNext(it)
        }

        // Rebuilds the preview-editing layers whenever the played media, transition, long-clip
        // lock or layer list changes.
        editorStateViewModel.selectSubscribe(
            EditorState::editClipMediaPlayMedia,
            EditorState::editClipMediaPlayTransitionSeq,
            EditorState::lockLongClip,
            EditorState::layers
        ) {
            // Each layer may return a preview layer or null; nulls are skipped. An empty layer
            // list publishes nothing, so the previous preview layers stay.
            mediaPlay, transitionSeq, lockLongClip, layers ->
            if (layers.isNotEmpty()) {
                val preEditLayers = mutableListOf<Layer>()
                layers.forEach { layer ->
                    layer.addPreEditLayer(mediaPlay, transitionSeq, lockLongClip)?.let {
                        preEditLayers.add(it)
                    }
                }
                ActionAddPreviewEditingLayer(preEditLayers).publish()
            }
        }

        // A new CurrentLayersUpdater is built for each change and invoked with the four values.
        editorStateViewModel.selectSubscribe(EditorState::layers, EditorState::focusLayer, EditorState::isCurrentRvDragStart,
            EditorState::timeLineMicroSeconds) { layers, fcl, dragStart, tlms -> CurrentLayersUpdater(this)(layers, fcl, dragStart, tlms) }
        editorStateViewModel.selectSubscribe(PopClipGalleryProperty) { PopClipGalleryObserver(this)(it) }
        editorStateViewModel.selectSubscribe(EditorState::audioPlayAsset, subscriber = AudioFileSelectedHandler(this))
        // A null message shows no toast.
        editorStateViewModel.selectSubscribe(EditorState::msgState) { msg -> msg?.let { ToastUtil.pop(it.resId) } }

        editorStateViewModel.selectSubscribe(EditorState::projectList) {
            editorStateViewModel.checkProjectOverLimit(context, it)
        }

        // The flag is cleared right after opening the editor, so one double tap opens it once.
        editorStateViewModel.selectSubscribe(EditorState::isTextDoubleTab){
            if(it){
                editTextShow()
                ActionTextDoubleTabClear().publish()
            }
        }
        // Drives the volume, clip-cut, transition and text popups and the per-layer tutorials from
        // the focused layer, the requested popup and the playhead.
        editorStateViewModel.selectSubscribe(
            EditorState::focusLayer,
            EditorState::editPopupWindow,
            EditorState::timeLineMicroSeconds
        ) { fcl, editPopupWindow, tlms ->
            fcl?.let {
                // With the playhead inside the focused layer (both ends inclusive) the volume
                // popup's "so far" option is enabled. With it outside, only non-clip layers
                // disable it; clips leave it unchanged.
                if (it.startTimelineUSec <= tlms && it.endTimelineUSec >= tlms)
                    pwVolume?.setVolumeSoFarDisable(false)
                else if (!it.isClip)
                    pwVolume?.setVolumeSoFarDisable(true)
                Unit
            }
            // Tutorial Transition Lottie
            context?.let { ctx->
                if (fcl != null && !fcl.isClip) {
                    // Only non-clip image/video tracks, sticker containers and audio tracks have a
                    // preview tutorial; other types open none.
                    val (prefName, messageResId, lottieFileName) = when (fcl.layerType) {
                        LayerType.ImgTrack, LayerType.VideoTrack -> {
                            // English locales get a separate animation file.
                            val localLottieFileName = if (appLanguage == "en") "guide_pop_ver2_04_eng.json" else "guide_pop_ver2_04.json"
                            Triple("pref_tutorial_media_first_in_preview", R.string.tutorial_media_move_in_remove, localLottieFileName)
                        }

                        LayerType.StickerContainer -> {
                            val localLottieFileName = if (appLanguage == "en") "guide_pop_ver2_03_eng.json" else "guide_pop_ver2_03.json"
                            Triple("pref_tutorial_sticker_first_in_preview", R.string.sticker_move_in_remove, localLottieFileName)
                        }

                        LayerType.AudioTrack -> {
                            val localLottieFileName = "guide_pop_ver2_07.json"
                            Triple("pref_tutorial_audio_first_in_preview", R.string.tutorial_audio_move_in_remove, localLottieFileName)
                        }

                        else -> Triple("", -1, "")
                    }
                    if (prefName.isNotEmpty()){
                        // Each tutorial opens until its callback stores false under its preference
                        // name.
                        if (ctx.getSharedPrefBool(prefName, true)) {
                            commonTutorialLottieDialog?.tutorialDialogLottieViewOpen(
                                assetCateSeq = null,
                                title = messageResId,
                                lottieFileName = lottieFileName
                            ) {
                                ctx.putSharedPref(prefName, false)
                            }
                        }
                    }
                }
            }

            // First pass: dismiss popups that do not match the focused layer. The second pass
            // below decides which popup to show.
            fcl?.let {
                when (editPopupWindow) {
                    EditPopupWindow.CLIPCUT -> {
                        if (!it.isClip) pwClipCut?.dismiss()
                        pwVolume?.dismiss()
                    }

                    EditPopupWindow.VOLUME -> {
                        pwClipCut?.dismiss()

                        // Volume edits on an asset whose parent category seq is 175 or 176 jump to
                        // the Audio tab (index 2).
                        if (it.asset?.category?.parentSeq == 175 || it.asset?.category?.parentSeq == 176
                        ) b.tlBottom.selectTab(b.tlBottom.getTabAt(2))
                        Unit
                    }

                    else -> {
                        pwVolume?.dismiss()
                        pwClipCut?.dismiss()
                    }
                }
            } ?: run {
                pwVolume?.dismiss()
                pwClipCut?.dismiss()
            }

            // With no popup requested, the text editor container is hidden unless a caption or
            // text style layer is focused.
            if (editPopupWindow == null) {
                if (fcl?.layerType != LayerType.CaptionContainer && fcl?.layerType != LayerType.TextStyle) {
                    b.flTextContainer.visibility = View.GONE
                }
            } else {
                when (editPopupWindow) {
                    EditPopupWindow.TRANSITION -> {
                        // The transition list is rebuilt on every change and marks as selected the
                        // item whose assetId matches the focused layer's asset.
                        if (fcl?.layerType == LayerType.TransitionClip) pwFC?.listUpdateAnchorShow(
                            getTransitionList2().map { MultiRvItem(it, 3,0, it.assetId == fcl?.asset?.assetId) }.toMutableList(),
                            b.containerCenterBar
                        )
                        else pwFC?.dismiss()
                    }
                    EditPopupWindow.CLIPCUT -> {
                        // The cut popup shows only for a non-transition clip with the playhead
                        // inside it (both ends inclusive); the disabled flags come from
                        // getClipCutDisables.
                        if (fcl != null && fcl.isClip && fcl.layerType != LayerType.TransitionClip) {
                            if (fcl.startTimelineUSec <= tlms && fcl.endTimelineUSec >= tlms)
                                pwClipCut?.anchorShow(
                                    b.containerCenterBar,
                                    getClipCutDisables(tlms, fcl)
                                )
                            else
                                pwClipCut?.dismiss()
                        }
                        else pwClipCut?.dismiss()
                    }
                    EditPopupWindow.VOLUME -> {
                        fcl?.let {
                            // Volume applies only to audio tracks, video clips and video tracks; a
                            // missing volumeStrength shows as 1f.
                            if (it.layerType == LayerType.AudioTrack || it.layerType == LayerType.VideoClip || it.layerType == LayerType.VideoTrack) {
                                // The last argument is true when the playhead is outside [start,
                                // end); this range excludes the end, unlike the checks above.
                                pwVolume?.show(
                                    b.containerCenterBar,
                                    it.volumeStrength ?: 1f,
                                    it.layerType == LayerType.AudioTrack,
                                    !(it.startTimelineUSec <= tlms && it.endTimelineUSec > tlms)
                                )
                            } else {
                                pwVolume?.dismiss()
                            }
                        } ?: pwVolume?.dismiss()
                    }
                    else -> {}
                }
            }
        }

        editorStateViewModel.selectSubscribe(EditorState::timeLinePlaying){
            if(it){
                audioPause()
            }
        }

        // Export stays locked while lockExport is set, by making the save button non-clickable.
        editorStateViewModel.selectSubscribe(EditorState::lockExport) {
            b.btnSave.isClickable = !it
        }
        // Save's route to the export screen starts the export once the free space allows it.
        ActionBus.listen(ActionSetRoute::class.java).filter { it.route.dest == GlobalDestinations.VeditExportFragment }
            .map { Unit }.subscribe(EncodingStartConsumer(this)).addTo(disposables)
        editorStateViewModel.selectSubscribe(EditorState::isEncodingFinished) { EncodingFinishedHandler(this)(it) }

        // Manages the reset-transform popup during a preview drag of the clip being edited.
        editorStateViewModel.selectSubscribe(
            EditorState::previewMotionEvent,
            EditorState::editingClip
        ) { previewMotionEvent, editingClip ->
            if (previewMotionEvent != null && editingClip != null && editingClip.layerType != LayerType.AudioTrack && popupWindowResetTransform.isShowing.not()
                && !b.tvDragDropRemove.isSelected && !b.tvDragDropSoFar.isSelected
            ) {
                // Shown below the drag target zone, shifted up by 42 dp, and only if it is not
                // already showing.
                popupWindowResetTransform.showAsDropDown(
                    b.dragTargetZone,
                    0,
                    -(context?.let { it.convertDpToPx(42f) } ?: 0),
                    Gravity.BOTTOM or Gravity.RIGHT
                )
                return@selectSubscribe
            }
            // A drag is still in progress with no drop zone highlighted, so an already visible
            // popup is kept.
            if (previewMotionEvent != null && !b.tvDragDropRemove.isSelected && !b.tvDragDropSoFar.isSelected) {
                return@selectSubscribe
            }
            // Reached when the touch has ended or a drop zone is highlighted.
            if (popupWindowResetTransform.isShowing) {
                popupWindowResetTransform.dismiss()
            }
        }

        // The click listener belongs to the popup's content view, not to a button in the layout.
        btnResetTransformation.setOnClickListener(ResetTransformationClickListener)

        // Keeps the screen on and shows the blocking dialog while encoding; both are undone on
        // cancel. On finish only the flag is cleared and the instance replaced.
        editorStateViewModel.selectSubscribe(EditorState::preview) { preview: Preview ->
            if (preview.encodingStatus == EncodingStatus.ENCODING) {
                // isAdded stops repeated ENCODING states from showing the dialog twice.
                if (encodingDialogFragment.isAdded.not()) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // showNow: a plain show() is not added yet when the next preview change arrives.
                    encodingDialogFragment.showNow(
                        childFragmentManager,
                        "encoding_dialog"
                    )
                }
            } else if (preview.encodingStatus == EncodingStatus.CANCELLED) {
                if (encodingDialogFragment.isAdded) {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    encodingDialogFragment.dismiss()
                    encodingDialogFragment = EncodingDialogFragment().apply {
                        isCancelable = false
                    }
                }
            } else if (preview.encodingStatus == EncodingStatus.FINISHED) {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                encodingDialogFragment = EncodingDialogFragment().apply {
                    isCancelable = false
                }
            }
        }
    }

    /**
     * Returns which cut actions to disable, using a 0.5 s minimum piece. It is called only when
     * the playhead is inside the clip. Then the first flag is true when the playhead is within 0.5
     * s of the end, the third when it is within 0.5 s of the start, and the middle when either
     * holds.
     */
    private fun getClipCutDisables(
        timeLineMicroSeconds: Long,
        fcl: Layer,
    ): Triple<Boolean, Boolean, Boolean> {
        val minimumClipMircroSecs = (fcl.endTimelineUSec - fcl.startTimelineUSec)
        val one3rdMircoSecs = 500_000L
        // Clips of 0.5 s or less disable all three actions.
        if (minimumClipMircroSecs <= one3rdMircoSecs) return Triple(true, true, true)

        val distanceFromStart = timeLineMicroSeconds - fcl.startTimelineUSec
        val distanceFromEnd = timeLineMicroSeconds - fcl.endTimelineUSec

        // With the playhead inside the clip, right minus start equals end minus playhead, and left
        // equals the playhead itself. E.g. start 1,000,000, end 3,000,000, playhead 1,200,000 give
        // right 2,800,000 and left 1,200,000.
        val right = fcl.endTimelineUSec - abs(distanceFromStart)
        val left = fcl.endTimelineUSec - abs(distanceFromEnd)

        // Continuing the example: 1,800,000 is over 500,000 so rightTooShort is false; 200,000 is
        // not, so leftTooShort is true, and the result is (false, true, true).
        val rightTooShort = right - fcl.startTimelineUSec <= one3rdMircoSecs
        val leftTooShort = left - fcl.startTimelineUSec <= one3rdMircoSecs

        val eitherTooShort = rightTooShort || leftTooShort

        return Triple(rightTooShort, eitherTooShort, leftTooShort)
    }

    private fun setupTopToolbar() {
        // throttleFirst ignores further taps for 333 ms after one is handled, so a double tap
        // opens a single dialog or export route.
        b.llBack.clicks().throttleFirst(333L, TimeUnit.MILLISECONDS).subscribe {
            goBackQuestion()
        }.addTo(disposables)

        // Save only publishes the export route; EncodingStartConsumer, subscribed in initObserver,
        // reacts to that route.
        b.btnSave.clicks().throttleFirst(333L, TimeUnit.MILLISECONDS).subscribe {
            ActionSetRoute(Route(GlobalDestinations.VeditExportFragment, null, rootContext = GlobalDestinations.VeditMainFragment)).publish()
        }.addTo(disposables)

        b.btnUndo.setOnClickListener { ActionUndoState().publish() }
        b.btnRedo.setOnClickListener { ActionRedoState().publish() }
        // Undo and redo buttons follow the state's availability flags.
        editorStateViewModel.selectSubscribe(EditorState::undoPossible) { b.btnUndo.isEnabled = it }
        editorStateViewModel.selectSubscribe(EditorState::redoPossible) { b.btnRedo.isEnabled = it }

    }

    override fun onDestroy() {
        // Focus is cleared before the base class tears down, then the player is released and
        // dropped.
        ActionFocusOutLayer().publish()
        super.onDestroy()
        defaultExoManager?.releasePlayer()
        defaultExoManager = null
    }

    override fun onPause() {
        super.onPause()
        defaultExoManager?.pause()
    }

    /**
     * Runs on each state change. It maps the current preview touch onto the remove and duplicate
     * drop zones and shows those zones only while the focused layer is being translated.
     */
    override fun stateInvalidate() {
        withState(editorStateViewModel) { s ->

            context ?: return@withState

            s.previewMotionEvent?.let { me ->
                s.focusLayer?.let { fLy ->
                    val intersect = s.getTightBoundingBoxOnView(
                        fLy.parentLayer(s.layers),
                        fLy,
                        fLy.getTransformation(s.timeLineMicroSeconds)
                    )
                    // Only the Y of the drop container is used: a touch counts for a zone only
                    // below that container's top in window coordinates.
                    val (location1X, location1Y) = IntArray(2).also { b.flDragDropContainer.getLocationInWindow(it) }
                    val (location2X, location2Y) = IntArray(2).also { b.flEngineContainer.getLocationInWindow(it) }

                    intersect.getMaxYLocation()

                    val decorView = activity?.window?.decorView
                    // Falls back to 1080 px as the screen width when there is no decor view.
                    val halfWidth = (decorView?.measuredWidth ?: 1080) / 2
                    intersect.getCenter()

                    // Remove zone: the left half of the screen, e.g. rawX 400 with width 1080
                    // (half 540) counts.
                    val removeTouch = halfWidth > me.rawX && me.rawY > location1Y
                    // Duplicate zone: from half the width up to 1.5 times the width, e.g. 540 up
                    // to 1620 for a 1080 px width.
                    val duplicateLimit = ((decorView?.measuredWidth ?: 1080) * 1.5).toInt()
                    val touchX = me.rawX.toInt()
                    val duplicateTouch =
                        halfWidth <= touchX && duplicateLimit > touchX && me.rawY.toInt() > location1Y

                    // A release or hover inside a visible drop container performs the action;
                    // otherwise, over the duplicate zone, the layer's down transformation is saved
                    // for ActionCutTrack.
                    if ((me.action == MotionEvent.ACTION_UP || me.action == MotionEvent.ACTION_HOVER_MOVE)
                        && b.flDragDropContainer.visibility == View.VISIBLE
                    ) {
                        if (removeTouch) {
                            ActionRemoveFocusLayer().publish()
                        } else if (duplicateTouch) {
                            ActionCutTrack(downTransForm).publish()
                        }
                    } else if (duplicateTouch) downTransForm = fLy.downTransfomation

                    // The highlights also feed the reset-popup subscription, which dismisses that
                    // popup while either zone is selected.
                    b.tvDragDropRemove.isSelected = removeTouch

                    b.tvDragDropSoFar.isSelected = duplicateTouch
                }

            }

            if (s.focusLayer?.editType == EditType.TRANSLATE) {
                b.flDragDropContainer.visibility = View.VISIBLE
                b.flDragDropContainerTop.visibility = View.VISIBLE
            } else {
                b.flDragDropContainer.visibility = View.GONE
                b.flDragDropContainerTop.visibility = View.GONE
            }

        }
    }

    /**
     * Back always returns true, so it never passes to the host. An open text editor is closed
     * first; otherwise the exit dialog opens only when the clip gallery is not shown.
     */
    override fun onBackPressedSupport(): Boolean {

        if (b.flTextContainer.visibility == View.VISIBLE) {
            b.flTextContainer.visibility = View.GONE
        } else withState(editorStateViewModel) { if (it.isPopClipGallery.not()) goBackQuestion() }

        return true
    }

    /**
     * Stops timeline playback and audio preview before asking; only the dialog's right button
     * leaves the editor, through pop().
     */
    private fun goBackQuestion() {
        withState(editorStateViewModel) { state ->
            state.timeLinePlaying.let{
                if(it) ActionToggleTimeLinePlay().publish()
            }
            state.audioPlayAsset?.let { if (it.isPlaying) audioPause() }
        }
        backBtnDialog?.simpleEditBackBtnDialog(object : SimpleDialogBtnListener {
            override fun rightBtnClick() {
                pop()
            }
            override fun leftBtnClick() {}
        })
    }

    //endregion

    override fun onSupportVisible() {
        super.onSupportVisible()
        context?.let{removeGarbageEncodingFile(it)}
    }

    /**
     * The reset popup is dismissed so it does not stay over the next screen.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (popupWindowResetTransform.isShowing) {
            popupWindowResetTransform.dismiss()
        }
        context?.let{removeGarbageEncodingFile(it)}
    }

}
