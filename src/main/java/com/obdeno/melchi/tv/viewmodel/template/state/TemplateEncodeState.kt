/*
 * Holds the MvRx state of a template encode: the template and its making state copied from the
 * args, frame counters, start and latest timestamps, and ad and pop-up flags. Derived members turn
 * these into a percent, a remaining-time text and an Async status.
 */
package com.obdeno.melchi.tv.viewmodel.template.state

import android.os.Parcelable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateEncodeState(
    val template: Template,
    val tempEncodeFileUri: String? = null,
    val isEncodeStart: Boolean = false,
    val isEncodeFinish: Boolean = false,
    val templateMakingState: TemplateMakingState,
    val totalFrame: Int = 0,
    val encodedFrame: Int = 0,
    val startEncodeTime: Long? = null,
    val lastEncodeTime: Long? = null,
    val isNativeAdLoad: Boolean = false,
    val isPopFirstEncode: Boolean = false,
) : MvRxState, Parcelable {

    /**
     * Copies the args' template and making state and starts every progress field at its reset
     * value.
     */
    constructor(args: TemplateEncodeArgs): this(
        template = args.templateMakingState.template.copy(),
        tempEncodeFileUri = null,
        isEncodeStart = false,
        isEncodeFinish = false,
        templateMakingState = args.templateMakingState.copy(),
        totalFrame = 0,
        encodedFrame = 0,
        startEncodeTime = null,
        lastEncodeTime = null,
        isNativeAdLoad = false,
        isPopFirstEncode = false,
    )

    /**
     * Lazy, so it is computed once per state instance; 30 of 120 frames gives 25, and 0 of 0 gives
     * NaN, which converts to 0.
     */
    val encodingPercent:Int by lazy { ( encodedFrame.toFloat() / totalFrame * 100f ).toInt() }

    // Estimated from the average time per encoded frame so far.
    val remainTime:String? by lazy {
        // Stays null until elapsed time is positive; elapsed 10, 20 of 100 frames gives 10/20*80 =
        // 40, times 1000 = 40000 before formatting.
        if(isEncodeStart && lastEncodeTime!! - startEncodeTime!! > 0 ){
            ((lastEncodeTime!! - startEncodeTime!!).toFloat()/encodedFrame*(totalFrame-encodedFrame) ).toLong().times(1000).getFormatPepleKnowTime()
        }else{
            null
        }
    }

    /** Where the encode stands, as the encoding screen reads it: saved, running, or not started / stopped. */
    val encodeStateSelector: Async<String?> get() = when {
        // Finish is checked before start, so a finished encode reads as Success even while
        // isEncodeStart is still true.
        isEncodeFinish -> Success(templateMakingState.encodingDataUri)
        isEncodeStart -> Loading()
        else -> Uninitialized
    }
}
