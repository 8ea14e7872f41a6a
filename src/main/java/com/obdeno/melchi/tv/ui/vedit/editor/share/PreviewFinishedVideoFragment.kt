/*
 * Shows a finished, encoded video that loops with exact seeking, and offers three ways out: share
 * it to another app, go back to editing, or delete it. The parent fragment's EditorStateViewModel
 * supplies the preview file name and URI. These feed the title, the DefaultExoManager player and
 * the share-icon click handler. The player is prepared paused and starts only when the parent's
 * MobileAdViewModel reports AdState.READY. It is paused on pause or invisibility and released on
 * destroy or exit. Every exit path (back, re-edit, delete) goes through closePopAndEngineVisible.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.share

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.FragmentPreviewFinishedVideoBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.CustomButtonDialog
import com.obdeno.melchi.tv.ui.common.SimpleDialogBtnListener
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingFinishedViewCall
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.media.DefaultExoManager
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.static_util.changeTempFileName
import com.obdeno.melchi.tv.utils.static_util.removeMediaFile
import com.obdeno.melchi.tv.viewmodel.MobileAdViewModel
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdState
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorStateArgs
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class PreviewFinishedVideoFragment : BaseFragment() {
    /**
     * Inflated lazily from the fragment's context, so the first access must happen while the
     * fragment is attached.
     */
    override val b: FragmentPreviewFinishedVideoBinding by lazy { FragmentPreviewFinishedVideoBinding.inflate(layoutInflater(requireContext())) }
    /**
     * Both view models are scoped to the parent fragment, so this screen reads and reacts to state
     * the parent owns.
     */
    private val mEditorStateViewModel: EditorStateViewModel by parentFragmentViewModel()
    private val mobileAdViewModel: MobileAdViewModel by parentFragmentViewModel()

    private val editorStateArgs: EditorStateArgs by args()
    /**
     * Null before initPreviewVideo succeeds and after release, which is why every use goes through
     * a safe call.
     */
    private var defaultExoManager: DefaultExoManager? = null
    /**
     * If context is null on first access, lazy caches that null and the remove dialog never
     * appears.
     */
    private val videoRemoveDialog by lazy { context?.let { CustomButtonDialog(it, R.layout.dialog_remove_project) } }

    override fun onInflateComplete() {


        //view init
        initUI()
    }

    //    ui init
    private fun initUI() {
        initShareRV()
        // When the preview has no file URI, this pops the fragment and leaves defaultExoManager
        // null.
        initPreviewVideo()
        //btn init
        btnSetting()

        withState(mEditorStateViewModel) {
            //title setting
            b.tvPreviewFinishedVideoTitle.text = changeTempFileName(it.preview.fileName)
        }

        // The player is prepared with playWhenReady false, so playback begins only when this
        // observer sees the READY ad state.
        mobileAdViewModel.subscribe {

            if (it.adState == AdState.READY) {
                defaultExoManager?.start()
            }
        }
    }

    /**
     * Release happens first and the field is cleared, so later onPause or onSupportInvisible calls
     * do nothing.
     */
    private fun closePopAndEngineVisible() {
        defaultExoManager?.releasePlayer()
        defaultExoManager = null
        //visable engine btn
        ActionEncodingFinishedViewCall().publish()
        pop()
    }


    private fun btnSetting() {
        // Re-edit and back share one handler; throttleFirst keeps only the first tap in each 333
        // ms window, so the fragment is not popped twice.
        Observable.merge(
            b.pcvEncodingPreview.findViewById<View>(R.id.flPreviewFinishedVideoReEdit).clicks(),
            b.llPreviewFinishedVideoBack.clicks()
        ).throttleFirst(333, TimeUnit.MILLISECONDS).subscribe {
            defaultExoManager?.pause()
            closePopAndEngineVisible()
        }.addTo(disposables)

        //remove dialog
        b.pcvEncodingPreview.findViewById<View>(R.id.flPreviewFinishedVideoRemove).clicks()
            .throttleFirst(333, TimeUnit.MILLISECONDS).subscribe {
                // The editor state is captured at click time and used later inside the dialog
                // callbacks.
                withState(mEditorStateViewModel) { editorState ->
                    //show remove dialog
                    videoRemoveDialog?.finishPreviewVideoRemoveDialog(object : SimpleDialogBtnListener {
                        // Cancelling the dialog needs no action here.
                        override fun leftBtnClick() {

                        }

                        override fun rightBtnClick() {
                            defaultExoManager?.pause()

                            // Playback is paused before deletion, and the screen closes only from
                            // the removal callback.
                            removeMediaFile(context, editorState.preview.realFileUri) {
                                closePopAndEngineVisible()
                            }
                        }
                    })

                }
            }.addTo(disposables)
    }


    //    back pressed supported
    override fun onBackPressedSupport(): Boolean {
        closePopAndEngineVisible()
        // Returning true consumes the back press, because closePopAndEngineVisible already pops.
        return true
    }

    private fun initPreviewVideo() {
        //data null check
        withState(mEditorStateViewModel) { editorState ->
            if (editorState.preview.realFileUri == null) {
                // return@withState exits only the lambda, so no player is created for a missing
                // file.
                pop()
                return@withState
            }
            //exo init
            val defaultExoManager = DefaultExoManager(
                context!!,
                editorState.preview.realFileUri.toUri(),
                repeated = Player.REPEAT_MODE_ONE,
                seekParameters = SeekParameters.EXACT,
            )
            // The same ExoPlayer drives both the main player view and the pcvEncodingPreview
            // controls.
            b.exoPvPreviewFinishedVideo.player = defaultExoManager.exoplayer
            b.pcvEncodingPreview.player = defaultExoManager.exoplayer

            // Preparing buffers the media, and the next line keeps it from auto-playing.
            defaultExoManager.prepare()

            //stop
            defaultExoManager.exoplayer.playWhenReady = false

            //apply
            this.defaultExoManager = defaultExoManager
        }
    }

    private fun initShareRV() {

        val list = getRenewalSharedList(b.rvPreviewFinishedVideoShare.context)
        b.rvPreviewFinishedVideoShare.adapter = ShareIconRvAdapter(list)
        // Sets horizontal spacing between icons, as computed in ItemDecorationShareIcon.
        b.rvPreviewFinishedVideoShare.addItemDecoration(ItemDecorationShareIcon())
    }


    override fun onPause() {
        defaultExoManager?.pause()
        super.onPause()
    }

    /**
     * Pausing here covers the case where another fragment covers this one without onPause running.
     */
    override fun onSupportInvisible() {
        DLogD("onSupportInvisible")
        super.onSupportInvisible()
        defaultExoManager?.pause()
    }

    /**
     * Releases the player before the views it was attached to go away.
     */
    override fun onDestroyView() {
        defaultExoManager?.releasePlayer()
        defaultExoManager = null
        super.onDestroyView()
    }

    //    RV
    inner class ShareIconRvAdapter(val list: List<RenewalShareEnum>) :
        BaseQuickAdapter<RenewalShareEnum, BaseViewHolder>(R.layout.item_share_icon, list.toMutableList()) {
        init {
            setOnItemClickListener { _, _, position ->
                //share intent
                withState(mEditorStateViewModel) {
                    // Shares the preview file to the package of the tapped entry, looked up by
                    // click position in the original list.
                    shareVideoIntent(context, Uri.parse(it.preview.realFileUri), list[position].packageName)
                }
            }
        }


        override fun convert(holder: BaseViewHolder, item: RenewalShareEnum) {

            // Loads the icon resource at a fixed 111x111 pixels, center-cropped.
            Glide.with(holder.getView<ImageView>(R.id.ivShareIcon))
                .load(item.resId)
                .override(111, 111)
                .centerCrop()
                .into(holder.getView<ImageView>(R.id.ivShareIcon))
        }
    }

    //    decoration
    class ItemDecorationShareIcon : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // For example, position 0 gets an 8 dp left offset and position 3 gets 16 dp, so the
            // first icon sits closer to the edge.
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
            outRect.left = parent.context.convertDpToPx(if (position == 0) 8 else 16)
        }
    }

    companion object {
        fun newInstance(assetStateArgs: EditorStateArgs): PreviewFinishedVideoFragment {
            val previewFinishedVideoFragment = PreviewFinishedVideoFragment()
            // Mavericks args() reads arguments from the "mavericks:arg" key.
            previewFinishedVideoFragment.arguments = bundleOf("mavericks:arg" to assetStateArgs)
            return previewFinishedVideoFragment
        }

        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance(): PreviewFinishedVideoFragment {

            return PreviewFinishedVideoFragment()
        }
    }

}
