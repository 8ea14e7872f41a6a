/*
 * Shows a small non-touchable popup that holds the current music title, either above an anchor
 * view, below it, at given coordinates inside rootView, or at the bottom of rootView. Calls go
 * through the isShowing flag, which the show methods set and which dismiss(), the window's dismiss
 * listener and the pause and destroy lifecycle callbacks clear. Each dismissal of the window
 * publishes ActionDismissAnimationPreset.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.obdeno.melchi.tv.databinding.ViewSimpleEditMusicLayerBinding
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissAnimationPreset
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.static_util.RLogD

class MusicLayerPopupWindow(
    private val mContext: Context,
    private val rootView: View,
    var lifecycleOwner: LifecycleOwner? = null
) : LifecycleObserver {

    private val TAG = MusicLayerPopupWindow::class.simpleName

    private val binding: ViewSimpleEditMusicLayerBinding
    private val popupWindow: PopupWindow
    private val popupView: View
    private var isShowing = false

    init {
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewSimpleEditMusicLayerBinding.inflate(layoutInflater)
        // The music row starts dimmed, the same 0.3 alpha that timeLinePlaying(false) restores.
        binding.llBGM.alpha = 0.3f
        popupView = binding.root

        popupWindow = PopupWindow(
            popupView, convertDpToPx(mContext, 240), convertDpToPx(mContext, 40), false
        )
        // The popup neither takes touches nor closes on outside touches, so it only goes away
        // through dismiss() or the lifecycle callbacks.
        popupWindow.isTouchable = false
        popupWindow.isOutsideTouchable = false

        // Also runs when the window is closed by something other than dismiss(), so the flag stays
        // in step with the real window.
        popupWindow.setOnDismissListener {
            isShowing = false
            ActionDismissAnimationPreset().publish()
        }
        // Registration happens only here, so an owner assigned to lifecycleOwner after
        // construction is not observed.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun isShowing(): Boolean {
        return this.isShowing
    }

    fun timeLinePlaying(isTimeLinePlay : Boolean) {
        val alpha = if (isTimeLinePlay) 1f else 0.3f
        binding.llBGM.alpha = alpha
    }

    fun show(musicTitle : String, anchor: View? = null) {
        /**
         * anchor 기반 원하는 위치 show
         * anchor + PopupWindow width size 위치에서부터 위에서 노출되는 방향으로 갈 수 있게
         */
        binding.tvBGM.text = musicTitle
        // The title is updated even when the popup is already visible; only the show call is
        // skipped.
        if (isShowing) return

        isShowing = true
        if (anchor!=null) {
            // post defers the placement until the anchor has been laid out, so its width and
            // height are real values.
            anchor.post {
                // x centres the popup on the anchor: with anchor width 200 px and popup width 480
                // px, x = 100 - 240 = -140. y lifts it from below the anchor to above it, with a 6
                // dp gap.
                popupWindow.showAsDropDown(anchor,anchor.width/2 - popupWindow.width/2,-anchor.height-popupWindow.height-convertDpToPx(mContext, 6),Gravity.CENTER)
            }
        }
        else {
            // Without an anchor the popup becomes focusable and sits at the bottom of rootView.
            popupWindow.isFocusable = true
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0)
        }
    }

    /**
     * This sets isShowing, so dismiss() removes a popup shown here.
     */
    fun listUpdateAnchorShow(updateItems: MutableList<MultiRvItem<Asset>>, anchor: View?=null) {
        // Unlike show, this neither checks isShowing nor sets the title.
        isShowing = true
        if (anchor!=null) {
            anchor.post {
                popupWindow.showAsDropDown(anchor,anchor.width/2 - popupWindow.width/2,-anchor.height-popupWindow.height-convertDpToPx(mContext, 6),Gravity.CENTER)
            }
        }
        else {
            popupWindow.isFocusable = true
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0)
        }
    }


    fun show2(anchor: View? = null) {
        if (isShowing) return

        isShowing = true
        if (anchor!=null) {
            anchor.post {
                // The window is resized to the content's natural size before it is placed, instead
                // of the 240 by 40 dp set at construction.
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                popupWindow.width = popupView.measuredWidth
                popupWindow.height = popupView.measuredHeight
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // The popup opens 19 dp below the anchor and is shifted left by half the anchor's
                // measured width plus 17 dp.
                popupWindow.showAsDropDown(anchor,-anchor.measuredWidth/2 - convertDpToPx(mContext, 17),convertDpToPx(mContext, 19))
            }
        }
        else {
            popupWindow.isFocusable = true
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0)
        }
    }


    fun locationShow(updateItems: MutableList<MultiRvItem<Asset>>, x:Int, y:Int) {


        val location = IntArray(2)
        // x and y are relative to rootView; adding its screen origin makes them screen
        // coordinates. With root at (0, 100), x = 50, y = 200 and 30 dp = 60 px, the popup goes to
        // (50, 240).
        rootView.getLocationOnScreen(location)

        isShowing = true
        popupWindow.showAtLocation(rootView,Gravity.NO_GRAVITY,x+location[0],y+location[1]-convertDpToPx(mContext, 30))

    }



    fun dismiss() {
        if (!isShowing) return
        // The flag is cleared before the window is closed, so the dismiss listener that follows
        // finds it already false.
        isShowing = false
        popupWindow.dismiss()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RLogD("ppooup onPause")
        dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RLogD("ppooup onDestroy")
        dismiss()
    }

}
