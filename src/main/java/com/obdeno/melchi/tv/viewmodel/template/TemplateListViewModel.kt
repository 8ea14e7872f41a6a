/*
 * Backs the template list and detail screens: it loads templates and featured ids from
 * TemplateRepository into TemplateListState, tracks which template is selected, and flags list
 * items that carry native ads. It also downloads a template's data, then renders the missing scene
 * thumbnails with a MelchiEngine. That engine sends one capture message per scene, waits for each
 * response before sending the next, and saves every returned image. makeThumbnails is called with
 * true before rendering and with false once the stream ends. onCleared cancels pending downloads
 * and thumbnail work and releases the ads manager.
 */
package com.obdeno.melchi.tv.viewmodel.template

import android.util.Log
import com.obdeno.melchi.melchiengine.MelchiEngine
import com.obdeno.melchi.melchiengine.schema.melody.MelodyResponseMessage
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.template.Template
import com.obdeno.melchi.tv.model.repository.TemplateRepository
import com.obdeno.melchi.tv.utils.engine.TemplateEngineUtils
import com.obdeno.melchi.tv.utils.extensions.copy
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd
import com.obdeno.melchi.tv.utils.mobile_ads.NativeAdsManager
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdPlacementType
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateListState
import com.obdeno.melchi.tv.viewmodel.template.state.ViewType
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

class TemplateListViewModel(
    val initialState: TemplateListState
): BaseViewModel<TemplateListState>(initialState) {

    internal val templateRepository by lazy {
        TemplateRepository()
    }

    val mapManagedNativeAd: MutableMap<Int, ManagedNativeAd> = mutableMapOf()
    private val nativeAdsManager = NativeAdsManager()

    /**
     * Only DETAIL maps to the detail placement; LIST and any other view type use the list
     * placement.
     */
    private val adPlacementType by lazy {
        if (initialState.viewType == ViewType.DETAIL) {
            AdPlacementType.TEMPLATE_DETAIL
        } else if (initialState.viewType == ViewType.LIST) {
            AdPlacementType.TEMPLATE_LIST
        } else {
            AdPlacementType.TEMPLATE_LIST
        }
    }

    /**
     * Requests nativeAdCount ads and places each one as it becomes ready, by setting hasNativeAd
     * on one list item and recording the ad under that index in mapManagedNativeAd.
     */
    private fun waitNativeAd(nativeAdCount: Int) {
        (0 until nativeAdCount).forEach {
            nativeAdsManager.ready(adPlacementType) { mangedNativeAd ->
                setState {
                    // In detail view, ads are spaced 10 items after the last flagged item, or
                    // placed 2 after the selected position if none is flagged yet, falling back to
                    // 1. For example, a last ad at 3 gives 13, and no ad with selection 5 gives 7.
                    // List view picks a random index in [0, size).
                    val nativeAdPosition = if (initialState.viewType == ViewType.DETAIL) {
                        listTemplate.indexOfLast {
                            it.hasNativeAd == true
                        }.takeIf {
                            it >= 0
                        }?.let {
                            it + 10
                        } ?: selectedTemplatePosition?.plus(2)
                    } else {
                        (listTemplate.size * Math.random()).toInt()
                    } ?: 1

                    DLogD("nativeAdPosition $nativeAdPosition")
                    // A position past the end, which includes any position in an empty list,
                    // cannot show the ad, so the ad is destroyed and the state is left as it was.
                    if (nativeAdPosition < listTemplate.size) {
                        mapManagedNativeAd[nativeAdPosition] = mangedNativeAd

                        copy(
                            listTemplate = listTemplate.copy(
                                index = nativeAdPosition,
                                value = listTemplate[nativeAdPosition].copy(
                                    hasNativeAd = true
                                )
                            )
                        )
                    } else {
                        mangedNativeAd.admobNativeAd?.destroy()
                        mangedNativeAd.facebookNativeAd?.destroy()

                        copy()
                    }
                }
            }
        }
    }

    /**
     * Marks a detail-view item as having shown its ad impression, at most once per item; an
     * out-of-range position or an already-marked item leaves the state unchanged.
     */
    fun impressionAd(position: Int) {
        if (initialState.viewType == ViewType.DETAIL) {
            setState {
                listTemplate.getOrNull(position)?.let {
                    if (it.impressionAd != true) {
                        copy(
                            listTemplate = listTemplate.copy(
                                index = position,
                                value = listTemplate[position].copy(
                                    impressionAd = true
                                )
                            )
                        )
                    } else {
                        copy()
                    }
                } ?: copy()
            }
        }
    }

    fun listingTemplateAndFeature() {
        initialState.templateCategory?.let { category ->
            val listTemplateObservable = templateRepository.listTemplate(category, initialState.viewType == ViewType.LIST)
            val listFeaturedObservable = templateRepository.listFeaturedTemplate(category)

            // combineLatest emits only after both sources have produced a value, and then again on
            // each later emission from either. Every emission resets the selected featured
            // template to the first featured id.
            Observables.combineLatest(listTemplateObservable, listFeaturedObservable).executeWithoutAsync() { (templates, featuredTemplates) ->
                copy(
                    listTemplate = templates,
                    listFeaturedId = featuredTemplates,
                    selectedFeaturedTemplateId = featuredTemplates.firstOrNull()
                )
            }
        }
    }

    fun listingTemplate() {
        initialState.templateCategory?.let { category ->
            DLogD("initialState.templateCategory " + initialState.templateCategory?.categoryId)
            templateRepository.listTemplate(category, initialState.viewType == ViewType.LIST).executeWithoutAsync() { listTemplate ->
                copy(listTemplate = listTemplate)
            }
        }
    }

    fun selectFeaturedTemplate(templateId: String) {
        setState {
            copy(
                selectedFeaturedTemplateId = templateId
            )
        }
    }

    fun selectTemplateById(templateId: String) {
        setState {
            DLogD("selectTemplateById " + templateId)

            copy(
                selectedTemplateId = templateId
            )
        }
    }

    /**
     * Keeps the previous selection in preSelectedTemplateId before replacing it; an out-of-range
     * position sets selectedTemplateId to null.
     */
    fun selectTemplatePosition(position: Int) {
        setState {
            val selectTemplate = listTemplate.getOrNull(position)

            copy(
                selectedTemplateId = selectTemplate?.templateId,
                preSelectedTemplateId = selectedTemplateId
            )
        }
    }

    fun toggleBookMarking(templateId: String) {
        templateRepository.toggleBookMarking(templateId).subscribe().also {
            disposeOnClear(it)
        }
    }

    fun sendShareComplete(templateId: String, receiver: String) {
        templateRepository.sendShareComplete(templateId, receiver).subscribe().also {
            disposeOnClear(it)
        }
    }

    fun downloadData() {
        withState {
            val template = it.selectedTemplate()

            // Skips templates that are fully downloaded or already downloading, so repeated calls
            // do not start a second download.
            if (!template.isAllDownload && !template.isDownloading) {
                templateRepository.downloadAllData(template).doOnNext {
                    DLogD("data download Thumbnail")
                    // Each non-null template emitted during the download starts its own thumbnail
                    // pass.
                    it?.let {
                        makeThumbnail(it)
                    }
                }.subscribe({ }, {
                    // On a failed download, all downloads and thumbnail jobs are cancelled
                    // together, so no half-finished work keeps running.
                    ToastUtil.pop(R.string.failed_download)
                    templateRepository.cancelAllDonwnload().subscribe()
                    templateRepository.cancelAllMakingThumbnails().subscribe()
                }).also {
                    disposeOnClear(it)
                }
            }
        }
    }

    fun makeThumbnail(template: Template) {
        templateRepository
            .makeThumbnails(template.templateId, true).subscribe()
            .also {
                disposeOnClear(it)
            }

        RLogD("Setting up engine to create thumbnails.")
        // A fresh engine is made per call and cleaned up in doFinally below, so it is never shared
        // between templates.
        val mcEngine = MelchiEngine()

        Observable.just(template)
            .observeOn(engineScheduler)
            .flatMap { template ->
                // Error listener
                mcEngine.setErrorListener { string ->
                    RLogD("Engine raise critical error: $string")
                    // Engine failures are logged and recorded as a breadcrumb, then rethrown as a
                    // RuntimeException carrying the engine's message.
                    addBreadcrumb("Engine raise critical error: $string", SentryLevel.ERROR)
                    throw RuntimeException(string)
                }

                // Logger level listener
                mcEngine.setLoggerListener { msg, level ->
                    addBreadcrumb(msg, when (level) {
                        // Engine log levels map to Sentry levels: 2 is info, 3 warning, 4 error
                        // and 5 fatal. Anything else, such as 0 or 1, is recorded as info.
                        2 -> {
                            SentryLevel.INFO
                        }
                        3 -> {
                            SentryLevel.WARNING
                        }
                        4 -> {
                            SentryLevel.ERROR
                        }
                        5 -> {
                            SentryLevel.FATAL
                        }
                        else -> {
                            SentryLevel.INFO
                        }
                    })

                    Unit
                }

                // Starting up engine
                mcEngine.initialize(MelchiApplication.appContext, true, File(MelchiApplication.appContext.cacheDir, "melchiengine.log").absolutePath)
                // initialize and setup run on engineScheduler, before any message is sent.
                mcEngine.setup()
                RLogD("Making thumbnails ...")
                val utils = TemplateEngineUtils(4096)

                // share() lets the pacing zip and the completion zip below read a single response
                // listener.
                Observable.create<Boolean> { subscriber ->
                    mcEngine.setResponseListener {
                        // Responses arrive as FlatBuffers bytes. Only ids prefixed
                        // "ThumbnailScene_" are handled, and the suffix gives the scene index; for
                        // example, "ThumbnailScene_3" saves the image for scene 3.
                        val responseMessage = MelodyResponseMessage.getRootAsMelodyResponseMessage(ByteBuffer.wrap(it))

                        if (responseMessage.engineResponse?.applicationMessageId?.startsWith("ThumbnailScene_") == true) {
                            responseMessage.image?.let {
                                val sceneIdx = responseMessage.engineResponse?.applicationMessageId!!.substringAfter("ThumbnailScene_").toInt()
                                DLogD("TemplateDetailFragment] Thumbnail of Scene $sceneIdx was created.")
                                templateRepository.saveSceneThumbnail(template.templateId, sceneIdx, it.dataAsByteBuffer).subscribe().also {
                                    disposeOnClear(it) ?: Log.e("TemplateDetailFragment", "Failed to get thumbnail.")
                                }
                            } ?: Log.e("TemplateDetailFragment", "Failed to get thumbnail.")

                            // true is emitted even when the image is missing, so one failed scene
                            // does not stall the remaining scenes.
                            subscriber.onNext(true)
                        } else
                            Log.w("TemplateDetailFragment", "Invalid engine response : ${responseMessage.engineResponse?.applicationMessageId}")
                    }
                }.share().let { observable ->
                    Observable.zip(
                        Observable.fromIterable(template.scenes).filter {
                            // Only scenes without a thumbnailUri are rendered, and each one waits
                            // for a response signal before its message is built. startWith(true)
                            // lets the first scene go at once; later scenes go one per engine
                            // response.
                            it.thumbnailUri == null
                        }.zipWith(observable.startWith(true)) { scene, _ -> scene }
                            .map {
                                DLogD("TemplateDetailFragment] Creating thumbnail : Scene ${it.sceneIndex}")
                                // The message id carries the scene index so that the response
                                // listener can route the image back to its scene.
                                utils.buildMessage(
                                    template,
                                    it.previewFrame.toDouble(),
                                    TemplateEngineUtils.CaptureParameters(
                                        capturing = true,
                                        encoding = false,
                                        uri = null,
                                        endOfStream = false,
                                        captureScale = min(300f / max(1, template.templateWidth), 1f)
                                    ),
                                    "ThumbnailScene_${it.sceneIndex}"
                                )
                            }.observeOn(engineScheduler)
                            .map {  mcEngine.sendMessage(it) ; true },
                        observable
                    ) { _, _ -> true }
                }
            }.observeOn(engineScheduler)
            .doFinally {
                RLogD("All thumbnails were generated.")
                mcEngine.cleanup()
                DLogD("data download thumbnail")
                templateRepository.makeThumbnails(template.templateId, false).subscribe().also {
                    disposeOnClear(it)
                }
            }
            .subscribe({ }, {
                Log.e("TemplateDetailFragment", "Failed to make thumbnails.", it)
                addBreadcrumb("Failed to make thumbnails: ${it.message}", SentryLevel.ERROR)
            })
            .also {
                disposeOnClear(it)
            }
    }

    /**
     * A single-thread executor keeps all engine calls from every makeThumbnail run on one thread,
     * so runs are queued rather than interleaved.
     */
    internal val engineScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Tags engine messages under one breadcrumb category so that they appear together in Sentry
     * reports.
     */
    internal fun addBreadcrumb(msg: String, msgLevel: SentryLevel?) {
        val breadcrumb = Breadcrumb()

        breadcrumb.category = "MelchiEngineTemplate"
        breadcrumb.message = msg
        breadcrumb.level = msgLevel

        Sentry.addBreadcrumb(breadcrumb)
    }

    override fun onCleared() {
        super.onCleared()

        nativeAdsManager.clear()

        templateRepository.cancelAllMakingThumbnails().subscribe()
        // repository.clear runs only after the download cancellation emits, so cancellation still
        // has the repository's state to work with.
        templateRepository.cancelAllDonwnload().subscribe {
            templateRepository.clear()
        }
    }
}
