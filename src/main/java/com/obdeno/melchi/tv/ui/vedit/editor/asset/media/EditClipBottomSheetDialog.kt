/*
 * Shows a bottom-sheet media picker that opens expanded to almost the full screen height and pages
 * through three MediaListFragment tabs: all media, images and videos. The fragment-scoped
 * MediaMainViewModel is asked for both media kinds when the view is created, and its state then
 * drives whether the add button is shown and which sort icon appears. Tapping add reads the state
 * once, collects the media files of the selected items and publishes ActionAddClip. Every way of
 * closing the sheet ends in onDismiss, which publishes ActionDismissClipGallery.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ViewEditClipBottomSheetBinding
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddClip
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissClipGallery
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.realDisplaySize
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.utils.view.ViewBindingHolder
import com.obdeno.melchi.tv.utils.view.ViewBindingHolderImpl
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

class EditClipBottomSheetDialog:
        BottomSheetDialogFragment(),
        ViewBindingHolder<ViewEditClipBottomSheetBinding> by ViewBindingHolderImpl()
, MvRxView {

    private val mediaMainViewModel: MediaMainViewModel by fragmentViewModel()

    companion object {
        // Gap in dp left free above the sheet; it is converted to pixels each time the dialog is
        // shown.
        const val TOP_MARGIN_DP = 87
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for the close button, the back key and a swipe down, so listeners get one dismiss
        // action per close.
        ActionDismissClipGallery().publish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
                BottomSheetDialog(requireContext(), theme).apply {

                    // Open the sheet expanded, leaving TOP_MARGIN_DP free at the top of the screen.
                    setOnShowListener {
                        val bottomSheetDialog = it as BottomSheetDialog
                        // This is the Material container that wraps the sheet content; if it is
                        // not found, the listener changes nothing.
                        val parentLayout =
                                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        parentLayout?.let {
                            val activity = this@EditClipBottomSheetDialog.context as Activity
                            // With a 2000 px display and a density of 3, 87 dp becomes 261 px, so
                            // the sheet is 1739 px tall; with no context, nothing is subtracted.
                            val bottomSheetSize =
                                    activity.realDisplaySize.height -
                                            (this@EditClipBottomSheetDialog.context?.convertDpToPx(TOP_MARGIN_DP) ?: 0)
                            val condition = bottomSheetSize

                            // Setting the peek height to the full sheet height makes the collapsed
                            // state as tall as the expanded one.
                            bottomSheetDialog.behavior.peekHeight = condition

                            BottomSheetBehavior.from(it).apply {
                                state = BottomSheetBehavior.STATE_EXPANDED
                            }
                            val layoutParams = it.layoutParams
                            // Fixing the container height keeps the sheet at full size even when
                            // the lists hold only a few items.
                            layoutParams.height = condition
                            it.layoutParams = layoutParams

                            BottomSheetBehavior.from(it).skipCollapsed = false

                            // Being hideable lets a drag downward dismiss the dialog.
                            BottomSheetBehavior.from(it).isHideable = true
                        }
                    }

                }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // initBinding keeps the binding so that requireBinding in onViewCreated can return it.
        return ViewEditClipBottomSheetBinding.inflate(inflater).initBinding(this) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load is requested before subscribing, and the subscription also handles the current
        // state, so the first result reaches the UI.
        mediaMainViewModel.requestBothVideosAndImagesList()
        requireBinding().let { binding ->
            initUI(binding)

            mediaMainViewModel.subscribe {
                // The list is filtered again on every state change, and the add button is shown
                // only when at least one item is selected.
                val selectItemList = it.listAllMediaItem.filter {
                    it.isSelected
                }
                if (selectItemList.isNotEmpty())
                    binding.btnAddClip.visibility = View.VISIBLE
                else
                    binding.btnAddClip.visibility = View.GONE

                // The icon follows isSortDescending, so a toggle from the sort button shows up
                // through this subscription.
                binding.ivEditClipBottomSheetOrder.setImageDrawable(
                    context?.getDrawable(
                        if (it.isSortDescending) R.drawable.butt_open_menu else R.drawable.butt_fold_menu
                    )
                )
            }
            binding.btnSort.setOnClickListener {
                mediaMainViewModel.sorted()
            }
        }

    }

    private fun initUI(binding: ViewEditClipBottomSheetBinding) {

        binding.vpEditClipBottomSheet.adapter =
                object : FragmentStateAdapter(this) {
                    override fun getItemCount(): Int =
                            3

                    override fun createFragment(position: Int): Fragment {
                        return when (position) {
                            // Positions 0 to 2 must match the title order in the TabLayoutMediator
                            // below. The else branch is never reached because the item count is 3.
                            0 -> MediaListFragment.newInstance(MediaLoadStateArgs())
                            1 -> MediaListFragment.newInstance(
                                    MediaLoadStateArgs(
                                            MediaLoadStateArgs.Companion.MediaLoadType.IMAGES
                                    )
                            )
                            2 -> MediaListFragment.newInstance(
                                    MediaLoadStateArgs(
                                            MediaLoadStateArgs.Companion.MediaLoadType.VIDEOS
                                    )
                            )
                            else -> MediaListFragment.newInstance(MediaLoadStateArgs())
                        }
                    }
                }

        // Keeps all three pages alive, so switching tabs does not rebuild their lists.
        binding.vpEditClipBottomSheet.offscreenPageLimit = 3

        TabLayoutMediator(binding.tlEditClipBottomSheet, binding.vpEditClipBottomSheet) { tab, position ->
            val title = when (position) {
                0 -> context?.getString(R.string.all)
                1 -> context?.getString(R.string.photo)
                2 -> context?.getString(R.string.video)
                else -> context?.getString(R.string.all)
            }

            // Each tab gets its own custom view, inflated without a parent and then given its
            // title.
            val view = layoutInflater.inflate(R.layout.view_edit_clip_bottom_sheet_tab, null)
            view.findViewById<TextView>(R.id.tvTabTitle).text = title
            tab.customView = view
        }.attach()

        // throttleFirst lets through the first tap and ignores any further taps within 333 ms.
        binding.flEditClipBottomSheetClose.clicks()
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .subscribe { dismiss() }

        binding.btnAddClip.clicks()
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(binding.btnAddClip)
                .subscribe {
                    // withState reads the state once at tap time, so the selection is current even
                    // between subscription updates.
                    withState(mediaMainViewModel) {
                        val selectItemList = it.listAllMediaItem.filter {
                            it.isSelected
                        }
                        // The button is normally hidden when nothing is selected; this check still
                        // covers a tap that lands before the visibility updates.
                        if (selectItemList.isEmpty()) {
                            ToastUtil.pop(R.string.need_clip)
                            return@withState
                        }
                        // The files are published in the order they appear in listAllMediaItem.
                        ActionAddClip(selectItemList.map {
                            it.data.mediaFile!!
                        }).publish()
                    }
                }
    }

    /**
     * Nothing is rendered here because the view is updated by the explicit subscription in
     * onViewCreated.
     */
    override fun invalidate() = Unit
}
