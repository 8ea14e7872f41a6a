package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.utils.engine.TemplateEngineUtils
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLog
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.sentry.SentryLevel
import java.io.File

/**
 * 인코딩을 시작할 때 엔진을 설정하고, 엔진 응답에 맞춰 인코딩을 진행하는 스트림을 만드는 클래스
 */
internal class EngineObserveMapper(private val fragment: TemplateEncodingFragment) :
    Function<TemplateEncodeState, ObservableSource<out Unit>> {

    /**
     * Prepares the fragment's mcEngine and returns a stream that drives encoding one frame per
     * engine response. It first attaches error, log and response listeners. It then initializes
     * the engine with a log file in the cache directory and calls setup. Frame indices are zipped
     * with the engine's response byte arrays, so each index waits for one response. Each pair is
     * then handled by EncodeFrameAction on the engine scheduler.
     */
    override fun apply(encodeState: TemplateEncodeState): ObservableSource<out Unit> {

        addBreadcrumbAndLog(TemplateEncodingFragment.TAG, "Start encoding", SentryLevel.INFO)
        RLogD("Setting up engine to start encoding.")

        // 리스너 설정
        fragment.mcEngine.setErrorListener { EngineErrorHandler(fragment)("$it") }
        fragment.mcEngine.setLoggerListener(EngineLogForwarder)
        val responseObservable = Observable.create<ByteArray> {
            // The empty seed array lets the zip release frame 0 before the engine has replied;
            // every later frame pairs with a response pushed by the listener below.
            it.onNext(ByteArray(0))
            // Observable.create runs this block only on subscription, so the response listener is
            // attached when the returned stream is subscribed, not when apply runs.
            fragment.mcEngine.setResponseListener { byteBuffer ->
                it.onNext(byteBuffer)
            }
        }

        // 엔진 초기화
        fragment.mcEngine.initialize(
            fragment.requireContext(),
            true,
            File(fragment.requireContext().cacheDir, "melchiengine.log").absolutePath
        )
        fragment.mcEngine.setup()

        RLogD("Starting encoding ...")
        var

                /**
                 * 인코딩 과정에서 사용하는 데이터 처리 크기를 말한다.
                 */
                sampleSize = 4096

        // The helper is built with the same 4096 processing size shown above and is handed on to
        // EncodeFrameAction.
        val dataMaker = TemplateEngineUtils(sampleSize)
        // An image template counts as duration 1; a video uses outPoint, which must be non-null or
        // the !! throws.
        val templateDuration = if (encodeState.template.isImageTemplate) 1
        else encodeState.template.outPoint!!.toInt()
        // range(0, duration + 1) emits duration + 1 indices; outPoint 30 gives frames 0 to 30, 31
        // in total, each needing one response (the first met by the seed).
        return Observable.range(0, templateDuration.plus(1))
            .zipWith(responseObservable, FrameWithBytesPairer)
            .observeOn(TemplateEncodingFragment.engineScheduler)
            .map(
                EncodeFrameAction(
                    fragment,
                    encodeState,
                    templateDuration,
                    dataMaker
                )
            )
    }
}
