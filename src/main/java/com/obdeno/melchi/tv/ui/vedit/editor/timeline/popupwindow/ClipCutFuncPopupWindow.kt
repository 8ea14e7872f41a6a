/*
 * Shows a horizontal strip of three clip-cut buttons in a PopupWindow, either above an anchor view
 * or at the bottom of the root view. anchorShow builds a fresh item list from three disable flags
 * and hands it to the adapter, either directly or through a throttled subject once an anchored
 * show has subscribed to it. The adapter diffs items by type and redraws only the icon when the
 * disabled flag flips, and a tap publishes an editing action chosen by the item's position.
 * _isShowing is shared by anchorShow, dismiss and the popup's dismiss listener, and an optional
 * lifecycle owner dismisses the popup on pause or destroy.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ViewFeatureCollectionBinding
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionClipCut
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDivideLayer
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ClipCutFuncPopupWindow (
    private val mContext: Context,
    private val rootView: View,
    var lifecycleOwner: LifecycleOwner? = null

): LifecycleObserver {
    private val TAG = ClipCutFuncPopupWindow::class.simpleName
    private var _isShowing = false
    val isShowing: Boolean
        get() = _isShowing


    enum class ClipCutType {
        LEFTCUT, DIVIDE, RIGHTCUT
    }
    private val inflater by lazy {
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    private val binding: ViewFeatureCollectionBinding by lazy {
        ViewFeatureCollectionBinding.inflate(inflater)
    }

    data class ClipCutVO(
        val type: ClipCutType,
        val disableResId: Int,
        val defaultResId: Int,
        val isDisable: Boolean = false
    )

    /**
     * List order matters because the click listener maps positions 0, 1 and 2 to actions. For
     * example, Triple(true, false, false) greys out only the left cut.
     */
    fun getClipCutList(isClipCutDisables: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)): MutableList<ClipCutVO> {
        val list = mutableListOf<ClipCutVO>().apply {
            add(ClipCutVO(ClipCutType.LEFTCUT, R.drawable.butt_start_disable, R.drawable.press_clip_left_cut, isClipCutDisables.first))
            add(ClipCutVO(ClipCutType.DIVIDE, R.drawable.butt_cut_disable, R.drawable.press_clip_divide, isClipCutDisables.second))
            add(ClipCutVO(ClipCutType.RIGHTCUT, R.drawable.icon_end_disable, R.drawable.press_clip_right_cut, isClipCutDisables.third))
        }

        return list
    }
    private val adapter by lazy {
        ClipCutFuncAdapter(Glide.with(mContext)).apply {
            this@apply.animationEnable = false
            // Resource ids are fixed per type, so only isDisable is compared for contents.
            this@apply.setDiffConfig(BrvahAsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<ClipCutVO>(){
                override fun areItemsTheSame(oldItem: ClipCutVO, newItem: ClipCutVO): Boolean {
                    return oldItem.type == newItem.type
                }

                override fun areContentsTheSame(oldItem: ClipCutVO, newItem: ClipCutVO): Boolean {
                    return  oldItem.isDisable == newItem.isDisable
                }

                // Runs only when the contents differ, which means isDisable changed, so the result
                // is a one-element list holding PAYLOAD_ITEM_DISABLE.
                override fun getChangePayload(oldItem: ClipCutVO, newItem: ClipCutVO): Any? {
                    return listOfNotNull(
                        (oldItem.isDisable != newItem.isDisable).takeIf { it }?.let { this@apply.PAYLOAD_ITEM_DISABLE }
                    )
                }
            }).build())

            // Positions follow getClipCutList: 0 publishes ActionClipCut(true), 1 divides, and 2
            // publishes ActionClipCut(false).
            this@apply.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> ActionClipCut(true).publish()
                    1 -> ActionDivideLayer().publish()
                    2 -> ActionClipCut(false).publish()
                }
            }
        }
    }

    /**
     * Gains an observer only after an anchored show subscribes. From then on, updates are
     * throttled to the latest list per 100 ms.
     */
    private val subjectDiff = PublishSubject.create<MutableList<ClipCutVO>>()

    /**
     * Declared inner so the constructor can call getClipCutList. Its initial items have nothing
     * disabled.
     */
    inner class ClipCutFuncAdapter(val glide: RequestManager) : BaseQuickAdapter<ClipCutVO, BaseViewHolder>(R.layout.item_clip_cut, getClipCutList()){
        val PAYLOAD_ITEM_DISABLE = 111
        override fun convert(holder: BaseViewHolder, item: ClipCutVO) {
            holder.getView<ImageView>(R.id.ivClipCutItem)
                .setImageResource(if (item.isDisable) item.disableResId else item.defaultResId)
        }

        // The diff delivers each payload as the list built in getChangePayload, so the first
        // payload is read as a list of flags.
        override fun convert(holder: BaseViewHolder, item: ClipCutVO, payloads: List<Any>) {
            (payloads.getOrNull(0) as List<*>).forEach {
                when (it) {
                    PAYLOAD_ITEM_DISABLE -> {
                        holder.getView<ImageView>(R.id.ivClipCutItem)
                            .setImageResource(if (item.isDisable) item.disableResId else item.defaultResId)
                    }
                }
            }
        }
    }


    /**
     * Runs before popupView and popupWindow are set, because initializers run in declaration
     * order. This still works since binding is lazy and inflates on first use.
     */
    init {
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.apply {
            rvFeatureCollection.adapter = this@ClipCutFuncPopupWindow.adapter
            rvFeatureCollection.setHasFixedSize(true)
            rvFeatureCollection.layoutManager = linearLayoutManager

        }
    }

    private val popupView = binding.root
    /**
     * The 46dp height matches the y offset used in anchorShow.
     */
    private val popupWindow: PopupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPx(mContext, 46)).apply {
        this.enterTransition = null
        this.exitTransition = null
        this.animationStyle = -1
        this.setOnDismissListener {
            _isShowing = false
        }
    }.also {
        // Registers the observer only if lifecycleOwner is already set at construction. Assigning
        // it later does not register.
        lifecycleOwner?.apply {
            // 註冊觸發器
            lifecycle.addObserver(this@ClipCutFuncPopupWindow)
        }
    }

    fun anchorShow(anchor: View?, isClipCutDisables: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)) {
        RLogD( "$TAG anchorShow $_isShowing" )
        val clipCutList = getClipCutList(isClipCutDisables)
        // Updates the items before the early return, so calling this on a popup that is already
        // showing still refreshes the disabled states.
        if (subjectDiff.hasObservers()) subjectDiff.onNext(clipCutList) else adapter.setDiffNewData(clipCutList)

        if (_isShowing) return
        _isShowing = true
        // position : bottom center = 80, center = 17
        if (anchor != null) {
            anchor.post {
                // bindToLifecycle(anchor) disposes this subscription when the anchor view
                // detaches.
                subjectDiff.throttleLatest(100, TimeUnit.MILLISECONDS, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .bindToLifecycle(anchor)
                    .subscribe { list ->
                        adapter.setDiffNewData(list)
                    }
                // x centres on the anchor and then shifts left by 80dp, and y lifts the popup
                // above the anchor by its own 46dp height. For example, with a 400px-wide anchor
                // at density 2, x = 200 - 160 = 40px.
                popupWindow.showAsDropDown(anchor, anchor.width / 2 - convertDpToPx(mContext, 80), -anchor.height - convertDpToPx(mContext, 46), 17)
            }
        } else {
            // Only the unanchored show makes the popup focusable.
            popupWindow.isFocusable = true
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        // Makes repeated calls harmless. The dismiss listener also clears the flag when the window
        // closes by other means.
        if (!_isShowing) return
        RLogD( "$TAG dismiss" )
        _isShowing = false
        popupWindow.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RLogD( "$TAG ppooup onPause zz" )
        dismiss()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RLogD( "$TAG ppooup onDestroy zz" )
        dismiss()

    }
}
