/*
 * A dialog that shows video encoding progress, driven by the editor state held in the parent
 * fragment's EditorStateViewModel. While encoding runs, each state update yields a progress
 * percent and a remaining-time estimate, which goes into remainingTimeSubject. A throttled stream
 * on that subject counts the estimate down on screen every 500 ms. When the status becomes
 * FINISHED, the countdown stops, the output file is looked up and renamed, and the completion
 * layout replaces the working layout. btnSetting must run before initSubscribe, because the
 * subject does not replay values emitted before the countdown stream subscribes.
 */
package com.obdeno.melchi.tv.ui.common

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.parentFragmentViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.databinding.DialogVideoEncodingBinding
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingCancel
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingFinishedViewCall
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.utils.static_util.getFileToFileId
import com.obdeno.melchi.tv.utils.static_util.renameFileR
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max

class EncodingDialogFragment : DialogFragment(), MvRxView {

    companion object {
        const val ENCODING_DIALOG_FRAGMENT_TAG = "encoding_dialog"
        const val DEFAULT_FRAME_RATE = 30
    }

    // Binding
    private lateinit var binding: DialogVideoEncodingBinding

    /**
     * Shared with the parent fragment, so this dialog must be shown from a fragment that owns an
     * EditorStateViewModel.
     */
    private val editorStateVM: EditorStateViewModel by parentFragmentViewModel()

    private var encodingName = ""

    private var sharedFileFullPath = ""

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DialogVideoEncodingBinding.inflate(inflater)

        // Lottie animation number
        val rdrawGuideAniRes2 = 8
        // With the value 8, both branches give the asset name "guide_pop_ver2_08.json".
        val rdrawStrGuide2 = String.format("guide_pop_ver2_0${if(rdrawGuideAniRes2 < 10) {"$rdrawGuideAniRes2"} else {rdrawGuideAniRes2}}.json")
        binding.lavEncodingComplete.setAnimation(rdrawStrGuide2)

        binding.lavEncodingComplete.playAnimation()
        binding.lavEncodingComplete.repeatCount = 2

        btnSetting()
        initSubscribe()

        return binding.root
    }


    private fun btnSetting(){

        // The first click in any 333 ms window publishes the cancel action; the dialog does not
        // dismiss itself here.
        binding.tvVideoEncodingCancelBtn
            .clicks()
            .throttleFirst(333, TimeUnit.MILLISECONDS) //333 ms내에 받은 첫 click을 (1초 이하의 수) 보냅니다.
            .bindToLifecycle(binding.tvVideoEncodingCancelBtn)
            .subscribe{
                ActionEncodingCancel().publish()
            }

        // Self-feeding countdown: each value that passes the 500 ms throttle is shown, then
        // re-emitted 500 ms lower with a floor of 1000 ms, so the display never drops below 00:01
        // until completion. For example, 65,000 shows 01:05, 64,500 also shows 01:05 because of
        // the ceil, and 64,000 shows 01:04. A fresh estimate from initSubscribe replaces the
        // running value.
        remainingTimeSubject
            .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map {
                //Update 500 Millisecond
                remainingTimeSubject.onNext(max(1000L, it - 500))
                binding.tvVideoEncodingRemainTime.text =
                    DateUtils.formatElapsedTime(ceil(it / 1000.0).toLong())

            }
            .bindToLifecycle(binding.tvVideoEncodingCancelBtn)
            .subscribe()

        // Publishes the finished action and closes the dialog.
        binding.tvVideoEncodingCompleteBtn
            .clicks()
            .throttleFirst(333, TimeUnit.MILLISECONDS) //333 ms내에 받은 첫 click을 (1초 이하의 수) 보냅니다.
            .bindToLifecycle(binding.tvVideoEncodingCompleteBtn)
            .subscribe{
                ActionEncodingFinishedViewCall(true).publish()

                dismiss()
            }

    }


    /**
     * Set only when a state with timeline 0 arrives; the later rate estimates measure elapsed wall
     * time from this value.
     */
    private var encodingStartTimeMs: Long = 0L
    private val remainingTimeSubject: PublishSubject<Long> = PublishSubject.create()

    fun initSubscribe(){
        /************************************************************
         * Binding UI & View Model
         ************************************************************/
        editorStateVM.subscribe { state: EditorState ->

            when {
                // Encoding Completed
                state.preview.encodingStatus == EncodingStatus.FINISHED -> {

                    RLogD("state.preview.fileUri: ${state.preview.realFileUri}")

                    // Completing the subject ends the countdown, and any later onNext is ignored,
                    // so the fixed "00:00" below stays on screen.
                    remainingTimeSubject.onComplete()

                    // Android 10+: look the file up by its name
                    val newFile = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        // Takes the text after the last "/" as the file name.
                        val rName = state.preview.realFileUri?.substring(state.preview.realFileUri!!.lastIndexOf("/")+1)
                        getFileToFileId(context, rName)
                    } else {
                        File(state.preview.realFileUri)
                    }

                    // Renames only when a file was found and exists on disk.
                    if(newFile != null && newFile.exists()){
                        (newFile).renameFileR(requireContext())
                    }

                    binding.idsVideoEncodingPercent.setProgress(100F)
                    binding.tvVideoEncodingPercent.text = "100%"
                    binding.tvVideoEncodingRemainTime.text = "00:00"
                    binding.llVideoEncodingWorking.visibility = View.INVISIBLE
                    binding.llVideoEncodingComplete.visibility = View.VISIBLE
                }
                state.preview.encodingStatus == EncodingStatus.CANCELLED &&
                        state.preview.realFileUri == sharedFileFullPath -> {
                }
                // Encoding in progress
                state.preview.encodingStatus == EncodingStatus.ENCODING ->{

                    val currentTimeMs= System.currentTimeMillis()
                    // Total timeline length in microseconds, used both as the progress denominator
                    // and for the remaining time.
                    val totalTimeLineDurationMicro = state.getMaxClipEndTimeLineUs()

                    //Init Estimated Encoding Value
                    if(state.timeLineMicroSeconds == 0L){

                        // A rough first estimate is made before any real rate exists. The fold
                        // starts at 3 ms of encoding per ms of timeline. Each layer with
                        // sourceType 1 or 2 and a positive startContentUSec multiplies that by (1
                        // + offset/layerLength) * (layerLength/total). For example, a 2,000,000 µs
                        // layer with a 1,000,000 µs offset on a 10,000,000 µs timeline gives 1.5 *
                        // 0.2 * 3 = 0.9.
                        encodingStartTimeMs = currentTimeMs
                        // Image and video layers with a content offset stretch the estimate
                        val estimatedEncodingValue : Double = state.layers.fold(3F) {
                                acc, layers ->

                            if (((layers.startContentUSec > 0L &&
                                        (layers.mediaFile?.sourceType == 1 ||
                                                layers.mediaFile?.sourceType == 2)))) {

                                (1 + layers.startContentUSec.toFloat()/(layers.endTimelineUSec-layers.startTimelineUSec))  *
                                        ((layers.endTimelineUSec - layers.startTimelineUSec).toFloat()/totalTimeLineDurationMicro)  * acc
                            }
                            else {
                                acc

                            }

                        }.toDouble()

                        // Dividing by 1000 turns the per-ms factor into ms per timeline µs. For
                        // example, 3/1000 over 10,000,000 µs gives 30,000 ms.
                        val timeLineValue = 1000.0
                        val previousEncodingValue = estimatedEncodingValue/timeLineValue
                        val remainingTimeMs = (max(0L, totalTimeLineDurationMicro - state.timeLineMicroSeconds) * previousEncodingValue ).toLong()

                        // For example, 2,000,000 µs done of 10,000,000 µs is 20%.
                        val progressPercent = state.timeLineMicroSeconds.toDouble() * 100 / totalTimeLineDurationMicro

                        binding.idsVideoEncodingPercent.setProgress(progressPercent.toFloat())
                        binding.tvVideoEncodingPercent.text = "${progressPercent.toInt()}%"
                        remainingTimeSubject.onNext(remainingTimeMs)

                    }
                    else{

                        // Uses the measured rate, wall ms per encoded timeline µs. For example,
                        // 4000 ms for 2,000,000 µs is 0.002, so 8,000,000 µs left gives 16,000 ms.
                        val calculatedPresentTimeGab : Long =  (currentTimeMs - encodingStartTimeMs) //previous Time gab
                        val previousEncodingValue : Double = (calculatedPresentTimeGab.toDouble())/ state.timeLineMicroSeconds.toDouble()
                        val remainingTimeMs = (max(0L, totalTimeLineDurationMicro - state.timeLineMicroSeconds) * previousEncodingValue ).toLong()

                        val progressPercent = state.timeLineMicroSeconds.toDouble() * 100 / totalTimeLineDurationMicro

                        binding.idsVideoEncodingPercent.setProgress(progressPercent.toFloat())
                        binding.tvVideoEncodingPercent.text = "${progressPercent.toInt()}%"
                        remainingTimeSubject.onNext(remainingTimeMs)
                    }

                }
            }
        }
    }

    /**
     * Rendering happens in the editorStateVM.subscribe callback, so this MvRx hook does nothing.
     */
    override fun invalidate() {}
}
