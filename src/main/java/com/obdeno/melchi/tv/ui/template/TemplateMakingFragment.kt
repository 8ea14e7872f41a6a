/*
 * Builds the template-making screen: a horizontal list of scenes, a horizontal list of the
 * selected scene's elements, a text-entry popup, and a container that hosts the template engine
 * once its data file is downloaded. All state lives in TemplateMakingViewModel. Clicks and text
 * edits call into the view model, and the selectSubscribe blocks redraw both lists and the
 * remaining-input banner from the state. Changes to the scene and element lists go through
 * DiffUtil callbacks that emit integer payloads, so only the changed parts of a row are rebound.
 * onInflateComplete must run first: it starts the detail fetch and then wires the UI and the
 * observers, in that order.
 */
package com.obdeno.melchi.tv.ui.template

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding3.view.globalLayouts
import com.jakewharton.rxbinding3.widget.textChanges
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.TemplateMakingFragmentBinding
import com.obdeno.melchi.tv.databinding.TemplateMakingPopupTextBinding
import com.obdeno.melchi.tv.model.data.template.Element
import com.obdeno.melchi.tv.model.data.template.ElementCategory
import com.obdeno.melchi.tv.model.data.template.Scene
import com.obdeno.melchi.tv.model.data.template.remainPhotoCount
import com.obdeno.melchi.tv.model.data.template.remainTextCount
import com.obdeno.melchi.tv.model.data.template.remainVideoCount
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.template.TemplateMakingViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditStateArgs
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeArgs
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingStateArgs
import com.obdeno.melchi.tv.ui.template.editor.TemplateMediaSelectFragment
import com.obdeno.melchi.tv.ui.template.editor.TemplateMediaStateArgs
import com.obdeno.melchi.tv.ui.template.editor.image.TemplateImageEditorFragment
import com.obdeno.melchi.tv.ui.template.editor.video.TemplateVideoEditorFragment
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

class TemplateMakingFragment : BaseFragment() {

    private val templateMakingViewModel: TemplateMakingViewModel by fragmentViewModel()

    /**
     * The popup is built lazily, so textPopupView is inflated only when the popup is first shown.
     * The fourth argument and setFocusable let the EditText inside take keyboard focus.
     */
    private val textPopupWindow by lazy {
        PopupWindow(
            textPopupView.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setFocusable(true)
            // On API R and above the window pans to keep the field visible. Below R it resizes
            // instead. Either way the keyboard is requested as always visible while the popup is
            // open.
            softInputMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            else
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            setOnDismissListener { }
        }
    }

    /**
     * Inflated with the fragment's context, which may be null if this is first touched while the
     * fragment is detached.
     */
    private val textPopupView by lazy {
        TemplateMakingPopupTextBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Item clicks only change the selection index in the view model. The rebuilt list and its
     * selection highlight then come back through the selectSubscribe in initObserve, not from this
     * listener.
     */
    private val templateElementRvAdapter by lazy {
        TemplateElementRvAdapter().apply {
            setHasStableIds(true)
            animationEnable = false
            setOnItemClickListener { _, _, position -> templateMakingViewModel.selectElementPosition(position) }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Crop opens an editor only when the element already holds an original media
                    // file, so a null inputOriginMediaFile makes this a no-op. Image elements get
                    // the image editor, and every other category falls through to the video
                    // editor.
                    R.id.btnCrop -> {
                        getItem(position).apply {
                            data.inputOriginMediaFile?.also { file ->
                                loadRootFragment(
                                    R.id.containerMediaSelect,
                                    when (data.elementCategory) {
                                        ElementCategory.image -> TemplateImageEditorFragment.newInstance(
                                            TemplateEditStateArgs(file, data)
                                        )
                                        else -> TemplateVideoEditorFragment.newInstance(
                                            TemplateEditStateArgs(file, data)
                                        )
                                    },
                                    true,
                                    true
                                )
                            }
                        }
                    }
                    // Replace opens the media picker limited to images for image elements and to
                    // videos for every other category, passing the element so the picker knows
                    // which slot it fills.
                    R.id.btnReplace -> {
                        getItem(position).apply {
                            loadRootFragment(
                                R.id.containerMediaSelect,
                                TemplateMediaSelectFragment.newInstance(
                                    TemplateMediaStateArgs(
                                        if (data.elementCategory == ElementCategory.image) TemplateMediaStateArgs.Companion.TemplateMediaLoadType.IMAGES
                                        else TemplateMediaStateArgs.Companion.TemplateMediaLoadType.VIDEOS,
                                        templateElement = data
                                    )
                                ),
                                true,
                                true
                            )
                        }
                    }
                    // Only text elements react to a tap on the edit container. Other categories
                    // ignore it.
                    R.id.containerEdit -> {
                        getItem(position).data.also { element ->
                            if (element.elementCategory == ElementCategory.text) {
                                // The popup is anchored to the window bottom with a y offset of 1
                                // pixel.
                                textPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 1)
                                textPopupView.editText.apply {
                                    // The field is filled from the view model's currently selected
                                    // element, not from the tapped row's data. The cursor is then
                                    // moved to the end of the existing text.
                                    setText(withState(templateMakingViewModel) { it.selectedElement.inputData })
                                    requestFocus()
                                    setSelection(length())
                                }

                                // the first file in the font's directory is used as the typeface
                                element.dependFont?.also { dependFont ->
                                    File(context.filesDir.toString() + "/TemplateFonts/" + dependFont)
                                        .takeIf { it.isDirectory }
                                        ?.listFiles()
                                        ?.firstOrNull()?.also { file ->
                                            textPopupView.editText.typeface = Typeface.createFromFile(file)
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val templateSceneRvAdapter by lazy {
        TemplateSceneRvAdapter().apply {
            setHasStableIds(true)
            animationEnable = false
            // As with elements, selecting a scene only updates the view model; the adapter is
            // refreshed from state.
            setOnItemClickListener { adapter, view, position ->
                templateMakingViewModel.selectScenePosition(position)
            }
        }
    }

    /**
     * The layout binding is created once and reused for the life of this fragment instance.
     */
    override val b: TemplateMakingFragmentBinding by lazy {
        TemplateMakingFragmentBinding.inflate(requireContext().layoutInflater())
    }

    /**
     * The fetch starts before the listeners and subscriptions are attached. Any state it produces
     * is still delivered, because selectSubscribe emits the current state on subscription.
     */
    override fun onInflateComplete() {
        super.onInflateComplete()
        templateMakingViewModel.fetchTemplateDetail()
        initUI()
        initObserve()
    }

    private fun initUI() {
        b.btnBack.setOnClickListener {
            pop()
        }

        // The engine container gets a fixed transition name so a shared-element transition can
        // match it.
        ViewCompat.setTransitionName(b.containerTemplateEngine, "texture_video")

        b.rvScene.apply {
            adapter = templateSceneRvAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        b.rvElement.apply {
            adapter = templateElementRvAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        // skipInitialValue ignores the emission rxbinding makes at subscribe time. Programmatic
        // setText calls in the edit-container handler still emit and reach the view model.
        textPopupView.editText.textChanges()
            .skipInitialValue()
            .subscribe {
                // Text is pushed when it is non-empty, or when the selected element already has
                // input, so clearing a field sends an empty string. Empty text for an element
                // whose input is still null is dropped, and the input stays null. For example,
                // opening a blank element and typing nothing sends nothing.
                if (it.isNotEmpty() || withState(templateMakingViewModel) { state -> state.selectedElement.inputData } != null) {
                    templateMakingViewModel.modifyInputData(it.toString())
                }
            }
            .addTo(disposables)

        // Every layout pass recomputes keyboard visibility. Results are throttled to one per 100
        // ms on the main thread and deduplicated. The first distinct value is skipped so the
        // starting state does not count as a change, and only "hidden" values pass. If the view is
        // null at this point, no watcher is installed.
        view?.rootView?.globalLayouts()
            ?.map { keyboardShown() }
            ?.throttleLatest(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            ?.distinctUntilChanged()
            ?.skip(1)
            ?.filter { !it }
            ?.bindToLifecycle(requireView())
            ?.subscribe {
                // The popup closes only when the keyboard goes away while its EditText still has
                // focus. This ties closing the keyboard to closing the popup.
                if (!it && textPopupWindow.isShowing && textPopupView.editText.hasFocus())
                    textPopupWindow.dismiss()
            }
            ?.addTo(disposables)

        // The name is read once here and is not observed for later changes.
        b.txtTemplateName.asyncText(withState(templateMakingViewModel) { it.template.templateName })

        // An existing projectId is reused. Otherwise a random UUID is created and stored through
        // settingTemplateId. The encoding screen gets a state copy with that id set explicitly, so
        // it does not rely on the view model having already applied settingTemplateId.
        b.btnComplete.setOnClickListener {
            (withState(templateMakingViewModel) { state -> state.projectId }
                ?: UUID.randomUUID().toString().also { id ->
                    templateMakingViewModel.settingTemplateId(id)
                }).also { id ->
                start(TemplateEncodingFragment.newInstance(TemplateEncodeArgs(withState(templateMakingViewModel) { state ->
                    state.copy(projectId = id)
                })))
            }
        }
    }

    private fun initObserve() {
        b.containerTemplateEngine.apply {
            // The engine container is given a hardware layer before the engine fragment is
            // attached to it.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // UniqueOnly keyed on mvrxViewId delivers each distinct template value once for this view.
        // The engine fragment is attached only after the data file reports downloaded, and only if
        // no engine child exists yet, so repeated emissions cannot add a second one.
        selectSubscribe(templateMakingViewModel, TemplateMakingState::template, UniqueOnly(mvrxViewId)) {
            if (it.dataFile?.isDownload == true && findChildFragment(TemplateEngineFragment::class.java) == null)
                loadRootFragment(R.id.containerTemplateEngine, TemplateEngineFragment())
        }

        selectSubscribe(
            templateMakingViewModel,
            TemplateMakingState::listScene,
            TemplateMakingState::selectionSceneIndex,
            TemplateMakingState::selectionElementIndex
        ) { scenes, sceneIndex, elementIndex ->
            // update scene list
            val oldSceneList = templateSceneRvAdapter.data
            // Scene rows are rebuilt from state on every change of the scenes, the scene index, or
            // the element index, with exactly one row flagged selected.
            val newSceneList = scenes.mapIndexed { index, scene ->
                MultiRvItem(scene, isSelected = index == sceneIndex)
            }.toMutableList()

            templateSceneRvAdapter.setDiffNewData(makingSceneDiff(oldSceneList, newSceneList), scenes.mapIndexed { index, scene ->
                MultiRvItem(scene, isSelected = index == sceneIndex)
            }.toMutableList())

            // update element list
            val oldElementList = templateElementRvAdapter.data
            // An out-of-range scene index yields an empty element list. View types map image to 1,
            // video to 2, and everything else, text included, to 0.
            val newElementList = (scenes.getOrNull(sceneIndex)?.elements?.mapIndexed { index, element ->
                MultiRvItem(
                    element,
                    when(element.elementCategory) {
                        ElementCategory.image -> 1
                        ElementCategory.video -> 2
                        else -> 0
                    },
                    isSelected = index == elementIndex
                )
            } ?: mutableListOf()).toMutableList()
            // The diff is computed against the adapter's current data before it is replaced, so
            // payloads reflect the real previous rows.
            templateElementRvAdapter.setDiffNewData(makingElementDiff(oldElementList, newElementList), newElementList)

            // update info
            val leftPhotoCount = scenes.getOrNull(sceneIndex)?.elements?.remainPhotoCount()?.takeIf { it > 0 }
            // Each count becomes null unless it is positive, so every check below treats zero and
            // null the same.
            val leftGifCount = scenes.getOrNull(sceneIndex)?.elements?.remainVideoCount()?.takeIf { it > 0 }
            // Example: with photos 2, videos 0 and text 1, the first branch renders scene_message2
            // with "photo", 2, "text", 1. With photos 0, videos 3 and text 0, the last branch
            // renders scene_message1 with "video", 3.
            val leftTextCount = scenes.getOrNull(sceneIndex)?.elements?.remainTextCount()?.takeIf { it > 0 }

            // photo or video remains together with text
            if (((leftPhotoCount?: 0) > 0 || (leftGifCount?:0) > 0) && (leftTextCount?: 0) > 0) {
                // Photos take priority over videos for the media half of the message, so with both
                // remaining only the photo count is shown.
                b.containerSceneDescriptor.visibility = View.VISIBLE

                b.txtSceneDescriptor.asyncText(
                    Html.fromHtml(
                        context?.getString(R.string.scene_message2, leftPhotoCount?.let { requireContext().getString(R.string.photo) }
                            ?: leftGifCount?.let { requireContext().getString(R.string.video) }, leftPhotoCount?: leftGifCount, requireContext().getString(R.string.text), leftTextCount), Html.FROM_HTML_MODE_LEGACY)
                )

            } else if ((leftPhotoCount?: 0) <= 0 && (leftGifCount?:0) <= 0 && (leftTextCount?: 0) <= 0) {
                // INVISIBLE rather than GONE keeps the banner's space, so the layout does not
                // shift when every count reaches zero.
                b.containerSceneDescriptor.visibility = View.INVISIBLE
            } else { // 하나 이상의 값들이 입력되어야 하는 경우
                // In this branch either only text remains, or only media remains. The label
                // follows the same priority: photo, then video, then text.
                b.containerSceneDescriptor.visibility = View.VISIBLE

                b.txtSceneDescriptor.asyncText(
                    Html.fromHtml(
                        context?.getString(R.string.scene_message1,
                            leftPhotoCount?.let { requireContext().getString(R.string.photo)
                            } ?: leftGifCount?.let { requireContext().getString(R.string.video) }
                            ?: leftTextCount?.let { requireContext().getString(R.string.text) }, leftPhotoCount?: leftGifCount?: leftTextCount), Html.FROM_HTML_MODE_LEGACY)
                )
            }

            // selected text element before and after the update
            val oldSelectedElement = oldElementList.firstOrNull { it.isSelected }
                ?.takeIf { it.data.elementCategory == ElementCategory.text }
            // The new selection is looked up by elementIndex, while the old one is found by its
            // isSelected flag in the previous adapter data. Each side is null unless the element
            // is a text element.
            val newSelectedElement = newElementList.getOrNull(elementIndex)
                ?.takeIf { it.data.elementCategory == ElementCategory.text }
            if (oldSelectedElement?.data?.elementId != newSelectedElement?.data?.elementId) {
            }
        }
    }

    /**
     * Scenes are matched by sceneIndex. A reordered list whose indices move is treated as removals
     * and insertions, not as moves.
     */
    private fun makingSceneDiff(oldList: List<MultiRvItem<Scene>>, newList: List<MultiRvItem<Scene>>) =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return oldItem.data.sceneIndex == newItem.data.sceneIndex
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                // Rows count as unchanged only if the thumbnail, the selection, and all three
                // remaining counts match, so any one of these changes triggers a rebind.
                return (oldItem.data.thumbnailUri == newItem.data.thumbnailUri) &&
                        (oldItem.isSelected == newItem.isSelected) &&
                        (oldItem.data.elements.remainVideoCount() == newItem.data.elements.remainVideoCount()) &&
                        (oldItem.data.elements.remainPhotoCount() == newItem.data.elements.remainPhotoCount()) &&
                        (oldItem.data.elements.remainTextCount() == newItem.data.elements.remainTextCount())
            }

            // Payload codes are 900 for a selection change, 901 for a new thumbnail, and 902 for
            // any change in remaining counts. The adapter must read these same numbers. If
            // selection and thumbnail both change, the payload is [900, 901].
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return listOfNotNull(
                    if (oldItem.isSelected != newItem.isSelected) 900 else null,
                    if (oldItem.data.thumbnailUri != newItem.data.thumbnailUri) 901 else null,
                    if ((oldItem.data.elements.remainVideoCount() != newItem.data.elements.remainVideoCount()) ||
                        (oldItem.data.elements.remainPhotoCount() != newItem.data.elements.remainPhotoCount()) ||
                        (oldItem.data.elements.remainTextCount() != newItem.data.elements.remainTextCount())) 902 else null
                )
            }
        })

    /**
     * Elements are matched by elementId, so edits to an element's data rebind the same row instead
     * of replacing it.
     */
    private fun makingElementDiff(oldList: List<MultiRvItem<Element>>, newList: List<MultiRvItem<Element>>) =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return oldItem.data.elementId == newItem.data.elementId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                // Only the default data, the input data and the selection decide equality. Changes
                // to other element fields do not trigger a rebind.
                return (oldItem.data.defaultData == newItem.data.defaultData) &&
                        (oldItem.data.inputData == newItem.data.inputData) &&
                        (oldItem.isSelected == newItem.isSelected)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                // For elements, 900 means a selection change and 901 means the default or input
                // data changed. The codes overlap the scene codes in number, but each adapter
                // reads its own list.
                return listOfNotNull(
                    if (oldItem.isSelected != newItem.isSelected) 900 else null,
                    if ((oldItem.data.inputData != newItem.data.inputData) || (oldItem.data.defaultData != newItem.data.defaultData)) 901 else null
                )
            }
        })

    /**
     * Back always pops and returns true to consume the event. When the project is modified, a
     * toast about auto-saving is shown first.
     */
    override fun onBackPressedSupport(): Boolean {
        if (withState(templateMakingViewModel) { it.isModified }) {
            ToastUtil.pop(R.string.auto_save_project_description)
        }
        pop()
        return true
    }

    private fun keyboardShown(): Boolean {
        view?.rootView ?: return false
        // The gap is the root view's bottom minus the bottom of the visible window frame. With a
        // density of 2.0 the threshold is 200 px, so a 600 px gap counts as shown and a 150 px gap
        // does not.
        val heightDiff: Int = view?.rootView?.bottom?.minus(Rect().apply { view?.rootView?.getWindowVisibleDisplayFrame(this) }.bottom) ?: return false
        val dp = 100 * resources.displayMetrics.density
        return heightDiff > dp // if more than 100 dp, it's probably a keyboard
    }

    companion object {
        /**
         * The args are stored under "mavericks:arg", the key Mavericks reads to build the initial
         * state for fragmentViewModel.
         */
        fun newInstance(templateMakingStateArgs: TemplateMakingStateArgs) = TemplateMakingFragment().apply {
            arguments = bundleOf("mavericks:arg" to templateMakingStateArgs)
        }

    }

}
