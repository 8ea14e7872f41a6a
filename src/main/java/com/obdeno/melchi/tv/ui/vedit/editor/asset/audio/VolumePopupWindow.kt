/*
 * Shows a volume slider popup for the editor and turns the user's gestures into published editor
 * actions. The binding, listeners and lifecycle observer are set up once, at construction. If a
 * lifecycle owner is given, the popup closes itself on pause or destroy. show() refreshes the
 * controls on every call but opens the window only while the local isShowing flag is false.
 * dismiss() and the dismiss listener clear that flag again.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import android.content.Context
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ViewVolumeBinding
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAdjustVolume
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionCutTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionVolumeTrash
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.static_util.RLogD
import java.math.BigDecimal
import java.math.RoundingMode

class VolumePopupWindow(
    private val mContext: Context,
    private val rootView: View,
    var lifecycleOwner: LifecycleOwner? = null,
) : LifecycleObserver {

    private val TAG = VolumePopupWindow::class.simpleName
    private val binding: ViewVolumeBinding =
        ViewVolumeBinding.inflate(mContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    private val popupView: View = binding.root

    private val popupWindow = PopupWindow(popupView, MATCH_PARENT, WRAP_CONTENT).apply {
        enterTransition = null
        exitTransition = null
        animationStyle = -1
    }
    /**
     * Tracked separately from popupWindow.isShowing and cleared by dismiss() and by the dismiss
     * listener.
     */
    private var isShowing = false
    fun isShowing(): Boolean = isShowing

    /**
     * Disabling blocks clicks and greys the text but leaves it visible; show() sets its visibility
     * separately.
     */
    fun setVolumeSoFarDisable(isDisable: Boolean) {
        binding.tvVolumeSoFar.apply {
            isClickable = !isDisable
            setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (isDisable) R.color.color_464a52 else R.color.colorOnBackground
                )
            )
        }
    }

    private fun initUI() {
        binding.isbVolume.setIndicatorTextDecimalFormat("0.0")
        binding.isbVolume.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                // Only the left thumb is read. Its value goes through its decimal string so FLOOR
                // works on the shown digits, e.g. 0.87 becomes 0.8 and is never rounded up to 0.9.
                view?.leftSeekBar?.progress?.let {
                    BigDecimal(it.toString()).setScale(1, RoundingMode.FLOOR)?.toFloat()?.let {
                        ActionAdjustVolume(volume = it, withCapture = true).publish()
                    }
                }
            }

            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean,
            ) {
            }

        })
    }

    init {
        initUI()
        // Keeps isShowing in step when the window closes without going through dismiss().
        popupWindow.setOnDismissListener { isShowing = false }
        binding.apply {
            ivTrash.setOnClickListener {
                ActionVolumeTrash().publish()
            }
            tvVolumeSoFar.setOnClickListener { ActionCutTrack().publish() }
        }
        // The observer is registered only here, so setting lifecycleOwner after construction adds
        // no pause or destroy handling.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    private fun isShowView(view: View, isShow: Boolean = true) {
        view.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    fun show(
        anchor: View? = null,
        volume: Float,
        isVolumeTrack: Boolean = true,
        isVolumeSofarDisable: Boolean = false,
    ) {
        // Controls are updated before the isShowing check, so calling show() on an open popup
        // refreshes its values without reopening it; a negative volume is shown as 0.
        setVolumeSoFarDisable(isVolumeSofarDisable)
        isShowView(binding.tvVolumeSoFar, isVolumeTrack)
        binding.isbVolume.setProgress(if (volume < 0) 0F else volume)
        if (isShowing) return
        isShowing = true
        // Posting waits until the anchor has been laid out, so its width and height are known. x
        // centres a 258dp-wide popup on the anchor: with a 400px anchor at density 1, 200 - 129 =
        // 71. y lifts the popup by the anchor height plus 56dp.
        anchor?.post {
            // Centre the popup horizontally on the anchor and place it above it
            popupWindow.showAsDropDown(
                anchor,
                (anchor.width / 2 - (mContext.convertDpToPx(258) / 2)),
                -anchor.height - (mContext.convertDpToPx(46)) - (mContext.convertDpToPx(10)),
                Gravity.CENTER
            )
        } ?: popupWindow.run {
            // Without an anchor the popup becomes focusable and sits at the bottom of rootView;
            // nothing resets isFocusable, so later anchored shows stay focusable.
            isFocusable = true
            showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        // The guard makes repeated calls from onPause and onDestroy do nothing after the first.
        if (!isShowing) return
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
