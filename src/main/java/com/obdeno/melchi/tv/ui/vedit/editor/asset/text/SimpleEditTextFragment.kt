/*
 * Shows a text editor for the focused text layer of the video editor. A focusable popup holds an
 * EditText and a second tab row and sits above the soft keyboard, while the fragment's own tab row
 * and ViewPager2 show the font, style and caption-bar menus. On inflation the tabs are built, the
 * EditText is filled from the focused layer, an input filter blocks text that would outgrow the
 * composition, and the popup is shown. Edits leave as ActionEditFocusText events, and a layout
 * stream removes empty text layers and dismisses the popup when the keyboard closes.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.text

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.globalLayouts
import com.jakewharton.rxbinding3.widget.textChanges
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.FragmentSimpleEditTextBinding
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.parentLayer
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEditFocusText
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusOutLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionRemoveEmptyTextLayer
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class SimpleEditTextFragment : BaseFragment() {

    companion object {
        fun newInstance() = SimpleEditTextFragment()
    }

    /**
     * Lazy, so it is inflated on first access; requireContext throws if the fragment is not
     * attached by then.
     */
    override val b: FragmentSimpleEditTextBinding by lazy { FragmentSimpleEditTextBinding.inflate(requireContext().layoutInflater()) }

    protected val vmEditorState: EditorStateViewModel by parentFragmentViewModel()

    /**
     * Inflated with no parent because it becomes the popup's content; every popup view lookup
     * below goes through it.
     */
    internal val editContainerView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.pop_simple_edit_text, null, false)
    }

    private val popUpContainerEdit: View by lazy {
        editContainerView.findViewById(R.id.containerEdit)
    }

    private val popUpTabLayout: TabLayout by lazy {
        editContainerView.findViewById(R.id.tabLayout)
    }

    /**
     * Focusable so the EditText inside can take keyboard input; the keyboard is forced visible,
     * panning the window on API 30+ and resizing it on older versions.
     */
    internal val popupWindow: PopupWindow by lazy {
        PopupWindow(editContainerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isFocusable = true
            softInputMode = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            }else {
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }

            setOnDismissListener {
            }
        }
    }

    internal val editText: EditText by lazy {
        editContainerView.findViewById(R.id.editText)
    }

    private val inputMethodManager by lazy {
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    /**
     * The dismiss listener is attached only when this lazy property is first read.
     */
    private val btnConfirm: View by lazy {
        editContainerView.findViewById<View>(R.id.btnConfirm).apply {
            setOnClickListener {
                popupWindow.dismiss()
            }
        }
    }

    data class TextTabCategory(
        val cateId: Int,
        val tabTitle: String,
    )

    /**
     * Stays null until initTab creates it, and setTabLayoutMediator relies on it being set first.
     */
    private var simpleEditTextViewPagerAdapter: SimpleEditTextViewPagerAdapter? = null

    /**
     * initUI must run before initActionListen so the tabs and pager exist; the popup is anchored
     * to the bottom of this fragment's view, and requesting focus brings up the keyboard.
     */
    override fun onInflateComplete() {
        super.onInflateComplete()
        initUI()
        initActionListen()
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 1)
        editText.requestFocus()
    }

    private fun initUI() {
        initTab()
        // Reading the property forces its lazy block to run, which wires the popup's confirm
        // button.
        btnConfirm
        // The fragment's own confirm button ends editing by publishing ActionFocusOutLayer, unlike
        // the popup's button, which only dismisses the popup.
        b.btnConfirm.setOnClickListener {
            ActionFocusOutLayer().publish()
        }

        // Each layout pass maps to whether the keyboard is up, at most once per 100 ms; distinct
        // values then skip the first and keep only false. For example, true, true, false becomes
        // true, false, then false alone, so only keyboard-closing transitions get through.
        view?.rootView?.globalLayouts()
            ?.map { keyboardShown() }
            ?.throttleLatest(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            ?.distinctUntilChanged()
            ?.skip(1)
            ?.filter { !it }
            ?.bindToLifecycle(view!!)
            ?.subscribe {
                withState(vmEditorState) {
                    // Newlines are stripped before the empty check, so a text of "\n\n" counts as
                    // empty and its TextTrack is removed.
                    if (it.focusLayer?.layerType == LayerType.TextStyle || it.focusLayer?.layerType == LayerType.CaptionContainer) {
                        it.focusLayer?.children
                            ?.firstOrNull { it.layerType == LayerType.TextTrack && it.textData?.text.orEmpty().replace("\n", "").isEmpty() }
                            ?.let { ActionRemoveEmptyTextLayer(it).publish() }
                    }
                }
                // Values reaching here are always false because of the filter, so this dismisses
                // whenever the popup is showing and the EditText has focus.
                if (!it && popupWindow.isShowing && editText.hasFocus()) popupWindow.dismiss()
            }?.addTo(disposables)
    }

    //建立多個tab 每個tab代表不同css的菜單
    private fun initTab() {
        // The first entry is the keyboard tab; a missing context gives empty titles.
        val textCategoryList = listOf(
            TextTabCategory(-1, context?.getString(R.string.keyboard) ?: ""),
            TextTabCategory(7, context?.getString(R.string.font2) ?: ""),
            TextTabCategory(13, context?.getString(R.string.style) ?: ""),
            TextTabCategory(8, context?.getString(R.string.caption_bar)
                    ?: ""),
        )
        simpleEditTextViewPagerAdapter =
            SimpleEditTextViewPagerAdapter(childFragmentManager)
        // Swiping is disabled, so pages change only through the tab touch handlers below.
        b.viewPagerTextMenu.isUserInputEnabled = false
        b.viewPagerTextMenu.adapter = simpleEditTextViewPagerAdapter

        setTabLayoutMediator(b.tabLayout, popUpTabLayout,
            b.viewPagerTextMenu,
            textCategoryList)
    }

    private fun setTabLayoutMediator(
        tabLayout: TabLayout,
        popupWindowTabLayout: TabLayout,
        viewPager: ViewPager2,
        categoryList: List<TextTabCategory>,
    ) {
        simpleEditTextViewPagerAdapter?.updateItems(categoryList)
        // Only the fragment's tab row is attached to the pager; the popup's tab row is driven
        // solely by its touch listeners.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = categoryList[position].tabTitle
            viewPager.offscreenPageLimit = 2
        }.attach()

        //給每個tab添加點擊事件：第一個tab重新打開鍵盤彈窗，其餘切換菜單頁
        (tabLayout.getChildAt(0) as LinearLayout).apply {
            // The TabLayout's first child is taken as the row of tab views; each listener returns
            // true, so the tab's own selection happens only through performClick.
            for (i in 0 until childCount)
                getChildAt(i).setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            // Tab 0 reopens the keyboard popup and hides the menu frame; any other
                            // tab switches to its page without animation and shows the frame.
                            if (i == 0) {
                                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 1)
                                editText.requestFocus()
                                b.flSimpleEditText.visibility = View.GONE
                            } else {
                                v.performClick()
                                viewPager.setCurrentItem(i, false)
                                b.flSimpleEditText.visibility = View.VISIBLE
                            }
                        }
                    }
                    true
                }
        }

        (popupWindowTabLayout.getChildAt(0) as LinearLayout).apply {
            for (i in 0 until childCount)
                getChildAt(i).setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            if (i == 0) {
                                // The popup is already open for tab 0, so only the click is
                                // forwarded.
                                v.performClick()
                            } else {
                                // Leaving the keyboard is refused while any TextTrack child of a
                                // style or caption focus has null or empty text; here "\n" counts
                                // as text. return@withState skips the dismiss and page switch.
                                withState(vmEditorState) {
                                    if (it.focusLayer?.layerType == LayerType.TextStyle || it.focusLayer?.layerType == LayerType.CaptionContainer) {
                                        // This loop variable shadows the tab index only inside the
                                        // loop; the later setCurrentItem(i) uses the tab index.
                                        for (i in
                                        it.focusLayer?.children
                                            ?.filter { it.layerType == LayerType.TextTrack } ?: emptyList()
                                        ) {
                                            if (i.textData?.text.isNullOrEmpty()) {
                                                ToastUtil.pop(R.string.plz_input_text)
                                                return@withState
                                            }
                                        }
                                    }
                                    popupWindow.dismiss()
                                    viewPager.setCurrentItem(i, false)
                                    b.flSimpleEditText.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    true
                }
        }
        // Starts on page 0, the keyboard tab.
        viewPager.setCurrentItem(0, false)
    }

    /**
     * Inner so it can use the fragment's lifecycle and vmEditorState; pages live in
     * childFragmentManager.
     */
    private inner class SimpleEditTextViewPagerAdapter(fm: FragmentManager, private var categoryList: List<TextTabCategory> = emptyList()) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount(): Int = categoryList.size

        fun updateItems(items: List<TextTabCategory>) {
            // An empty list is ignored and the previous items are kept.
            if (items.isEmpty()) return
            categoryList = items
            notifyDataSetChanged()
        }

        /**
         * Categories 7 and 13 pass false as the third argument and all others, including the
         * keyboard tab's -1, pass true; the aspect ratio is read from the editor state when each
         * page is created.
         */
        override fun createFragment(position: Int): Fragment {
            val cateId = categoryList[position].cateId
            return if (cateId == 7)
                TextFragment.newInstance(
                    AssetStateArgs(
                        AssetCategory(cateId),
                        null,
                        false,
                        withState(vmEditorState) { it.aspectRatio }
                    )
                )
            else if (cateId == 13)
                TextFragment.newInstance(AssetStateArgs(AssetCategory(cateId),
                    null,
                    false,
                    withState(vmEditorState) { it.aspectRatio }))
            else TextFragment.newInstance(
                AssetStateArgs(
                    AssetCategory(cateId),
                    null,
                    true,
                    withState(vmEditorState) { it.aspectRatio }
                )
            )
        }
    }

    /**
     * With density 3.0 the threshold is 300 px, so a keyboard that raises the visible bottom by
     * 800 px counts as shown, while a 150 px navigation bar does not.
     */
    private fun keyboardShown(): Boolean {
        val rect = Rect()
        view?.rootView?.getWindowVisibleDisplayFrame(rect)

        val dm = resources.displayMetrics
        //rect.bottom is the position above soft keypad or device button.
        //if keypad is shown, the rect.bottom is smaller than that before.
        val heightDiff =
            view!!.rootView.bottom - rect.bottom
        val isKeyboardShown = heightDiff > (100 * dm.density)

        return isKeyboardShown
    }

    private fun initActionListen() {
        // A style or caption container supplies its first TextTrack child's text, a TextTrack its
        // own; any other focus leaves the field unchanged. This runs before the filter and text
        // stream are installed.
        withState(vmEditorState) { state ->
            when (state.focusLayer?.layerType) {
                LayerType.TextStyle,
                LayerType.CaptionContainer -> state.focusLayer?.children?.firstOrNull { it.layerType == LayerType.TextTrack }?.textData
                LayerType.TextTrack -> state.focusLayer?.textData
                else -> null
            }?.let {
                editText.setText(it.text)
            }
        }

        // Needs a focused layer with a transform, since both are read with !!. The size check uses
        // the layer's current bounding box, not the text being inserted.
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->

            val keep = source.toString().substring(start, end)
            val temp: java.lang.StringBuilder = java.lang.StringBuilder(dest.toString())
            if (dstart == temp.length) temp.append(keep) else temp.replace(dstart, dend, keep)
            var o: CharSequence? = null
            withState(vmEditorState) { editorState ->
                val parentLayer = editorState.focusLayer!!.parentLayer(editorState.layers)
                val focusLayer = editorState.focusLayer
                val tightBoundingBox =
                    editorState.getTightBoundingBox(parentLayer, focusLayer, focusLayer!!.transform!!)
                val width = tightBoundingBox.width()
                val height = tightBoundingBox.height()

                // Rejects when half the box width exceeds the composition width or the box height
                // exceeds its height. For example, a 2400 px wide box against a 1080 px
                // composition gives 1200 > 1080. Deletions, with an empty source, always pass.
                if ((editorState.preview.compositionWidth < (width / 2)
                            || editorState.preview.compositionHeight < height)
                    && source != ""
                ) {
                    ToastUtil.pop(R.string.cannot_insert_text)
                    // Returning the replaced range keeps the old text, while leaving o null
                    // accepts the input.
                    o = dest.subSequence(dstart, dend)
                }
            }
            o
        })


        // The value already set is skipped, so only user edits are published. Blank text has its
        // newlines removed, so "\n \n" is sent as " ", while "a\nb" is sent unchanged.
        editText.textChanges()
            .skipInitialValue()
            .subscribe {
                val temp = it.toString().replace("\n", "")
                ActionEditFocusText(if (temp.trim().isEmpty()) {
                    it.toString().replace("\n", "")
                } else {
                    it.toString()
                }).publish()
            }
            .addTo(disposables)
    }

    /**
     * Dismisses the popup so it does not stay on screen once this fragment is hidden.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        popupWindow.dismiss()

    }
}
