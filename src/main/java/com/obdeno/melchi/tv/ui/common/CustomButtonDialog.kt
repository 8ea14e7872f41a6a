/*
 * Wraps one Android Dialog whose layout is fixed at construction, and most of its methods fill or
 * reveal views in that layout, wire their clicks and then show the dialog. In the multi-button
 * methods, each button's clicks become a small integer code, the streams are merged into one
 * RxJava stream, throttled over 333 ms and tied to a view's lifecycle, and a `when` on the code
 * picks the action: publishing an editor action, deleting a project, calling a listener or saving
 * a preference. Each method looks views up by id, so the layout passed to the constructor must
 * contain the ids that method uses. The tutorial methods share tutorialInfoList to decide which
 * category highlight is shown and blinks.
 */
package com.obdeno.melchi.tv.ui.common

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.etc.NoticePopup
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionCutTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionListProjects
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionRemoveFocusLayer
import com.obdeno.melchi.tv.utils.extensions.stopAnimation
import com.obdeno.melchi.tv.utils.static_util.getAppDefaultLanguage
import com.obdeno.melchi.tv.utils.static_util.putSharedPref
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable
import org.joda.time.DateTime
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The constructor only sets up the dialog; nothing is shown until show() or one of the show
 * methods runs. contentViewResId decides which of the methods below can work, because each one
 * calls findViewById for ids that only some layouts contain.
 */
class CustomButtonDialog(
        val context: Context,
        @LayoutRes contentViewResId: Int = R.layout.dialog_remove_button,
        cancelable: Boolean = false,
        isFullScreen: Boolean = false
) {
    /**
     * The full-screen case uses the app's popCasterDlgTheme style, and the other case uses the
     * platform default dialog theme.
     */
    private val dialog: Dialog =
            if (isFullScreen) {
                Dialog(context, R.style.popCasterDlgTheme)
            } else {
                Dialog(context)
            }

    init {
        dialog.apply {
            // The title feature must be requested before setContentView, so these steps have to
            // stay in this order.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(contentViewResId)
            // The window background is made transparent so that only the inflated layout is drawn,
            // with no default dialog frame around it.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(cancelable)
        }
    }

    fun show() {
        dialog.show()
    }

    fun isDialogShowing() : Boolean {
        return dialog.isShowing
    }

    fun buttonDialogShow() {
        // If the layout lacks any of these ids, findViewById returns null and the clicks() call on
        // it throws.
        val removeBtn = dialog.findViewById<TextView>(R.id.tvButtonDialogRemoveAsset)
        val showSoFarBtn = dialog.findViewById<TextView>(R.id.tvButtonDialogShowSoFar)
        val cancelBtn = dialog.findViewById<TextView>(R.id.tvButtonDialogCancel)

        val removeBtnObs = removeBtn.clicks().map{ 0 }
        val showSoFarBtnObs = showSoFarBtn.clicks().map{ 1 }
        val cancelBtnObs = cancelBtn.clicks().map{ 2 }

        // throttleFirst passes the first click and drops any further click in the next 333 ms. For
        // example, taps at 0 ms and 200 ms produce one event, while a tap at 400 ms produces a
        // second one. bindToLifecycle ends the subscription when removeBtn is detached from its
        // window.
        Observable.merge(removeBtnObs, showSoFarBtnObs, cancelBtnObs)
            .throttleFirst(333, TimeUnit.MILLISECONDS)
            .bindToLifecycle(removeBtn).subscribe { which ->
                when(which) {
                    // Code 0 publishes ActionRemoveFocusLayer, code 1 publishes ActionCutTrack,
                    // and code 2 only reaches the dismiss below.
                    0 -> ActionRemoveFocusLayer().publish()
                    1 -> ActionCutTrack().publish()
                    2 -> {
                        // 실행할 동작 없음
                    }
                }
                dialog.dismiss()
            }
        dialog.show()
    }

    /**
     * The deletion uses editorState.projectId, which is read when the button is clicked and not
     * when this method is called.
     */
    fun archiveProjectRemoveDialogShow(editorState: EditorState) {
        val removeBtn = dialog.findViewById<TextView>(R.id.tvRemoveProjectLeftBtn)
        val cancelBtn = dialog.findViewById<TextView>(R.id.tvRemoveProjectRightBtn)

        val removeBtnObs = removeBtn.clicks().map{ 0 }
        val cancelBtnObs = cancelBtn.clicks().map{ 1 }

        Observable.merge(removeBtnObs, cancelBtnObs)
            .throttleFirst(333, TimeUnit.MILLISECONDS)
            .bindToLifecycle(removeBtn).subscribe { which ->
                when(which) {
                    // tvRemoveProjectLeftBtn (code 0) only dismisses the dialog.
                    // tvRemoveProjectRightBtn (code 1) deletes the project through
                    // ProjectRepository and then publishes ActionListProjects.
                    0 -> {  }
                    1 -> {
                        ProjectRepository(context).deleteProject(editorState.projectId)
                        ActionListProjects().publish()
                    }
                }
                dialog.dismiss()
            }
        dialog.show()
    }

    fun stickerTutorialDialogShow(simpleDialogBtnListener: SimpleDialogBtnListener) {
        val blink = AnimationUtils.loadAnimation(context, R.anim.anim_blink)

        // Only when the app language equals Locale.US.language ("en") is the step-two image
        // swapped for popimg_02_eng. Any other language keeps the image set in the layout.
        if(getAppDefaultLanguage() == Locale.US.language) {
            dialog.findViewById<ImageView>(R.id.ivTutorialStep02).setImageResource(R.drawable.popimg_02_eng)
        }

        dialog.findViewById<FrameLayout>(R.id.flTutorialSticker).visibility = View.VISIBLE
        dialog.findViewById<ImageView>(R.id.ivTutorialSticker).startAnimation(blink)

        val nextBtnObs = dialog.findViewById<TextView>(R.id.tvTutorialStickerNextBtn).clicks().map { 0 }
        val completeBtnObs = dialog.findViewById<TextView>(R.id.tvTutorialStickerCompleteBtn).clicks().map { 1 }
        // Next (code 0) calls leftBtnClick and reveals the second step, but keeps the dialog open.
        // Complete (code 1) calls rightBtnClick and then dismisses.
        Observable.merge(nextBtnObs, completeBtnObs)
            .throttleFirst(333, TimeUnit.MILLISECONDS)
            .bindToLifecycle(dialog.findViewById<ImageView>(R.id.ivTutorialSticker)).subscribe { which ->
            when(which) {
                0 -> {
                    simpleDialogBtnListener.leftBtnClick()
                    dialog.findViewById<View>(R.id.llTutorialPop02).visibility = View.VISIBLE
                }
                1 -> {
                    simpleDialogBtnListener.rightBtnClick()
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    fun bottomTutorialDialogShow(assetCateSeq: Int, onClickListener: SimpleDialogOnClickListener) {
        val appDefaultLanguage = getAppDefaultLanguage()

        dialog.findViewById<ImageView>(R.id.imageViewMainTutorial).apply {
            // Maps the category sequence to a tutorial image: 7 gives set 03, 5 gives set 04, 18
            // gives set 05, and any other value gives set 06. Each image has an English variant
            // used when the app language is "en". For example, assetCateSeq 2 falls into the else
            // branch and loads txt_edit_06, or text_eng_06 for "en".
            val imageViewId = when(assetCateSeq) {
                7 -> {
                    if(appDefaultLanguage == Locale.US.language) R.drawable.text_eng_03
                    else R.drawable.txt_edit_03
                }

                5 -> {
                    if(appDefaultLanguage == Locale.US.language) R.drawable.text_eng_04
                    else R.drawable.txt_edit_04
                }

                18 -> {
                    if(appDefaultLanguage == Locale.US.language) R.drawable.text_eng_05
                    else R.drawable.txt_edit_05
                }

                else -> {
                    if(appDefaultLanguage == Locale.US.language) R.drawable.text_eng_06
                    else R.drawable.txt_edit_06
                }
            }

            Glide.with(context).load(imageViewId).into(this)
        }

        val blink = AnimationUtils.loadAnimation(context, R.anim.anim_blink)

        // The same category split picks which highlight frame becomes visible and blinks. Any
        // value other than 7, 5 or 18 shows the filter highlight.
        when(assetCateSeq) {
            7 -> {
                dialog.findViewById<FrameLayout>(R.id.flTutorialText).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.ivTutorialText).startAnimation(blink)
            }

            5 -> {
                dialog.findViewById<FrameLayout>(R.id.flTutorialAudio).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.ivTutorialAudio).startAnimation(blink)
            }

            18 -> {
                dialog.findViewById<FrameLayout>(R.id.flTutorialMedia).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.ivTutorialMedia).startAnimation(blink)

            }

            else -> {
                dialog.findViewById<FrameLayout>(R.id.flTutorialFilter).visibility = View.VISIBLE
                dialog.findViewById<ImageView>(R.id.ivTutorialFilter).startAnimation(blink)
            }
        }

        // The whole container acts as the only button: the first tap calls onClick and closes the
        // dialog.
        dialog.findViewById<FrameLayout>(R.id.flMainTutorialContainer).clicks()
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(dialog.findViewById<FrameLayout>(R.id.flMainTutorialContainer)).subscribe {
                    onClickListener.onClick()
                    dialog.dismiss()
                }

        dialog.show()
    }

    /**
     * Each Triple holds a category sequence, the id of its highlight frame and the id of the image
     * that blinks inside it. The list is built on first use and shared by the two tutorial methods
     * below.
     */
    private val tutorialInfoList by lazy {
        listOf(
                Triple(2, R.id.flTutorialSticker, R.id.ivTutorialSticker),
                Triple(7, R.id.flTutorialText, R.id.ivTutorialText),
                Triple(5, R.id.flTutorialAudio, R.id.ivTutorialAudio),
                Triple(18, R.id.flTutorialMedia, R.id.ivTutorialMedia),
                Triple(4, R.id.flTutorialFilter, R.id.ivTutorialFilter)
        )
    }

    fun tutorialDialogLottieViewOpen(assetCateSeq: Int? = null, title: Int, lottieFileName: String, isHeaderEmpty: Boolean = false, onClick: (() -> Unit)?) {
        val blink = AnimationUtils.loadAnimation(context, R.anim.anim_blink)

        // With a category, only the frame whose sequence matches is made visible and blinks. Every
        // other frame becomes INVISIBLE, which keeps its layout space. For example, 5 shows the
        // audio frame and hides the other four, and a value missing from the list, such as 9,
        // hides all five. With null, the whole bottom container is removed with GONE.
        if(assetCateSeq != null) {
            tutorialInfoList.forEach {pair ->
                val assetCateSeqInfo = pair.first
                val layoutId = pair.second
                val imageId = pair.third

                if(assetCateSeq != null && assetCateSeqInfo == assetCateSeq) {
                    dialog.findViewById<FrameLayout>(layoutId).visibility = View.VISIBLE
                    dialog.findViewById<ImageView>(imageId).startAnimation(blink)
                } else {
                    dialog.findViewById<FrameLayout>(layoutId).visibility = View.INVISIBLE
                }
            }
        } else {
            dialog.findViewById<LinearLayout>(R.id.llBottomTutorialContainer).visibility = View.GONE
        }

        // The header row and its blinking item are shown only when isHeaderEmpty is true.
        // Otherwise the row is GONE and any running animation on the item is stopped.
        dialog.findViewById<LinearLayout>(R.id.llTutorialHeader).visibility = if(isHeaderEmpty) View.VISIBLE else View.GONE
        dialog.findViewById<View>(R.id.vTutorialHeaderItemContainer).apply {
            if(isHeaderEmpty) startAnimation(blink)
            else stopAnimation()
        }

        dialog.findViewById<LinearLayout>(R.id.llTutorialPop02).visibility = View.VISIBLE
        dialog.findViewById<TextView>(R.id.tvTutorialStep02).text = context.getString(title)
        // setAnimation loads the Lottie file by name from the app assets. A repeatCount of 2
        // repeats the animation twice after its first pass.
        dialog.findViewById<LottieAnimationView>(R.id.ivTutorialStep02).apply {
            setAnimation(lottieFileName)
            playAnimation()
            repeatCount = 2
        }
        val completeBtn = dialog.findViewById<TextView>(R.id.tvTutorialStickerCompleteBtn)
        // This method wires only the complete button. It runs the optional callback and closes the
        // dialog.
        completeBtn.clicks().throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(completeBtn).subscribe {
                    onClick?.invoke()

                    dialog.dismiss()
                }
        dialog.show()
    }

    fun tutorialDialogOneViewOpen(assetCateSeq: Int? = null, title: Int, img: Int, onClick: (() -> Unit)?) {
        // Passes nulls for the first step, so tutorialDialogTwoViewOpen shows only the second step
        // right away.
        tutorialDialogTwoViewOpen(assetCateSeq, null, null, title, img, onClick)
    }

    fun tutorialDialogTwoViewOpen(assetCateSeq:Int? = null, firstPopTitle: Int? = null, firstPopImg: Int? = null, secondPopTitle: Int, secondPopImg: Int, onClick: (() -> Unit)?) {

        if(assetCateSeq != null) {
            val blink = AnimationUtils.loadAnimation(context, R.anim.anim_blink)

            tutorialInfoList.forEach {pair ->
                val assetCateSeqInfo = pair.first
                val layoutId = pair.second
                val imageId = pair.third

                if(assetCateSeq != null && assetCateSeqInfo == assetCateSeq) {
                    dialog.findViewById<FrameLayout>(layoutId).visibility = View.VISIBLE
                    dialog.findViewById<ImageView>(imageId).startAnimation(blink)
                } else {
                    dialog.findViewById<FrameLayout>(layoutId).visibility = View.INVISIBLE
                }
            }
        } else {
            dialog.findViewById<LinearLayout>(R.id.llBottomTutorialContainer).visibility = View.GONE
        }

        // When a first step is given, the second step starts INVISIBLE and appears when Next is
        // pressed. A null firstPopImg clears the step-one background. Without a first step, the
        // second step is visible at once and the step-one views are left as the layout defines
        // them.
        if(firstPopTitle != null) {
            dialog.findViewById<LinearLayout>(R.id.llTutorialPop02).visibility = View.INVISIBLE

            dialog.findViewById<TextView>(R.id.tvTutorialStep01).text = context.getString(firstPopTitle)
            dialog.findViewById<ImageView>(R.id.ivTutorialStep01).background = firstPopImg?.let { ContextCompat.getDrawable(context, it) }

            dialog.findViewById<TextView>(R.id.tvTutorialStep02).text = context.getString(secondPopTitle)
            dialog.findViewById<ImageView>(R.id.ivTutorialStep02).background = ContextCompat.getDrawable(context, secondPopImg)
        } else {
            dialog.findViewById<LinearLayout>(R.id.llTutorialPop02).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvTutorialStep02).text = context.getString(secondPopTitle)
            dialog.findViewById<ImageView>(R.id.ivTutorialStep02).background = ContextCompat.getDrawable(context, secondPopImg)
        }

        val nextBtnObs = dialog.findViewById<TextView>(R.id.tvTutorialStickerNextBtn).clicks().map { 0 }
        val completeBtnObs = dialog.findViewById<TextView>(R.id.tvTutorialStickerCompleteBtn).clicks().map { 1 }
        // Next (code 0) only reveals the second step. Complete (code 1) runs the optional callback
        // and closes the dialog.
        Observable.merge(nextBtnObs, completeBtnObs)
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(dialog.findViewById<TextView>(R.id.tvTutorialStickerNextBtn)).subscribe { which ->
                    when(which) {
                        0 -> {
                            dialog.findViewById<LinearLayout>(R.id.llTutorialPop02).visibility = View.VISIBLE
                        }
                        1 -> {
                            onClick?.invoke()

                            dialog.dismiss()
                        }
                    }
                }
        dialog.show()
    }

    fun simpleEditBackBtnDialog(simpleDialogBtnListener: SimpleDialogBtnListener) {
        val leftBtn = dialog.findViewById<TextView>(R.id.tvRemoveProjectLeftBtn)
        val rightBtn = dialog.findViewById<TextView>(R.id.tvRemoveProjectRightBtn)

        val leftBtnObs = leftBtn.clicks().map{ 0 }

        // The right button's text is replaced with the confirm string before its click stream is
        // created. This reuses the project-removal layout with different wording.
        val rightBtnObs = rightBtn.apply {
            text = rightBtn.context.getString(R.string.confirm)
        }.clicks().map{ 1 }

        // Both buttons close the dialog after calling their listener method: the left one calls
        // leftBtnClick and the right one calls rightBtnClick.
        Observable.merge(leftBtnObs, rightBtnObs)
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(leftBtn).subscribe { which ->
                    when(which) {
                        0 -> {
                            simpleDialogBtnListener.leftBtnClick()
                        }
                        1 -> {
                            simpleDialogBtnListener.rightBtnClick()
                        }
                    }

                    dialog.dismiss()
                }

        // The title and subtitle are set after the click wiring, but still before show(), so the
        // user never sees the layout's default text. The subtitle is hidden in the layout until
        // this point.
        dialog.findViewById<TextView>(R.id.tvDialogTitle).text = dialog.context.getString(R.string.go_main_page)

        dialog.findViewById<TextView>(R.id.tvDialogSubTitle).apply {
            text = context.getString(R.string.video_edited_view_my_videos)
            visibility = View.VISIBLE
        }

        dialog.show()
    }

    fun finishPreviewVideoRemoveDialog(simpleDialogBtnListener: SimpleDialogBtnListener) {
        val leftBtn = dialog.findViewById<TextView>(R.id.tvRemoveProjectLeftBtn)
        val rightBtn = dialog.findViewById<TextView>(R.id.tvRemoveProjectRightBtn)

        val leftBtnObs = leftBtn.clicks().map{ 0 }
        val rightBtnObs = rightBtn.clicks().map{ 1 }
        // This uses the same two-button layout as the methods above but keeps its texts unchanged.
        // The left button calls leftBtnClick, the right button calls rightBtnClick, and both then
        // dismiss.
        Observable.merge(leftBtnObs, rightBtnObs)
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(leftBtn).subscribe { which ->
                    when(which) {
                        0 -> {
                            simpleDialogBtnListener.leftBtnClick()
                        }
                        1 -> {
                            simpleDialogBtnListener.rightBtnClick()
                        }
                    }

                    dialog.dismiss()
                }
        dialog.show()
    }

    fun showEmptyProjectsDialog(listener: SimpleDialogOnClickListener? = null) {
        val okBtn = dialog.findViewById<TextView>(R.id.dialogEmptyProjectsOkBtn)

        okBtn.clicks()
            .throttleFirst(333, TimeUnit.MILLISECONDS)
            .bindToLifecycle(okBtn).subscribe {
                // The listener is optional; with null, the OK button only dismisses the dialog.
                listener?.let { it.onClick() }
                dialog.dismiss()
            }
        dialog.show()
    }

    fun showAppUpdateDialog(simpleDialogBtnListener: SimpleDialogBtnListener? = null, isForceUpdate : Boolean = false) {
        dialog.findViewById<TextView>(R.id.tvDialogTitle).text = context.getString(if(isForceUpdate) R.string.update_should_message else R.string.update_possible_message)

        // In a forced update the close button is GONE, so the update button is the only way out
        // unless the dialog was built as cancelable.
        val closeBtn = dialog.findViewById<TextView>(R.id.dialogAppCloseBtn).apply { visibility = if(isForceUpdate) View.GONE else View.VISIBLE }
        val closeBtnObs = closeBtn.clicks().map{ 0 }
        val updateBtnObs = dialog.findViewById<TextView>(R.id.dialogAppUpdateBtn).clicks().map{ 1 }

        // This uses throttleLatest instead of throttleFirst, so the last click within a 333 ms
        // window is also delivered when the window ends. The dialog is dismissed before the
        // listener runs, so the listener always sees it closed.
        Observable.merge(closeBtnObs, updateBtnObs)
            .throttleLatest(333, TimeUnit.MILLISECONDS)
            .bindToLifecycle(closeBtn).subscribe { which ->
                dialog.dismiss()

                when(which) {
                    0 -> {
                        simpleDialogBtnListener?.leftBtnClick()
                    }
                    1 -> {
                        simpleDialogBtnListener?.rightBtnClick()
                    }
                }
            }
        dialog.show()

    }
    
    fun showNoticePopupDialog(noticePopup: NoticePopup) {
        val ivNotice = dialog.findViewById<ImageView>(R.id.ivNotice)
        // The image is loaded from noticePopup.imageUrl, and both the source and the decoded
        // result are cached on disk.
        Glide.with(ivNotice.context).load(noticePopup.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide go on with its normal failure handling. The
                        // footer stays hidden, so the no-more and close buttons in it are not
                        // shown.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The footer is revealed only once the image is ready. Returning false
                        // still lets Glide put the drawable into ivNotice.
                        dialog.findViewById<LinearLayout>(R.id.noticePopupFooter).visibility = View.VISIBLE

                        return false
                    }
                })
            .into(ivNotice)
        ivNotice.invalidate()

        // This overrides the constructor's cancelable flag, so the back key can close the notice
        // whatever value was passed.
        dialog.setCancelable(true)

        val noMoreBtn = dialog.findViewById<TextView>(R.id.btnNoticePopupNoMore)
        val noMoreBtnObs = noMoreBtn.clicks().map { 0 }
        val closeBtnObs = dialog.findViewById<View>(R.id.btnNoticePopupClose).clicks().map { 1 }
        val outsideObs = dialog.findViewById<View>(R.id.clNoticePopupContainer).clicks().map { 2 }

        // There are three exits: no-more (code 0), close (code 1) and a tap on the outer container
        // (code 2). All three dismiss the dialog, and only code 0 writes a preference.
        Observable.merge(noMoreBtnObs, closeBtnObs, outsideObs)
                .throttleFirst(333, TimeUnit.MILLISECONDS)
                .bindToLifecycle(noMoreBtn).subscribe { which ->
                    when(which) {
                        0 -> {
                            // Stores a copy of the popup, with noMoreClickedTome set to the
                            // current time in milliseconds, as Gson JSON under the key
                            // "pref_notice_popup". This replaces any value already saved under
                            // that key.
                            context.putSharedPref("pref_notice_popup", Gson().toJson(noticePopup.copy(noMoreClickedTome = DateTime.now().millis)))
                        }

                        1 -> {

                        }

                        2 -> {

                        }
                    }
                    dialog.dismiss()
                }

        dialog.show()
    }
}
