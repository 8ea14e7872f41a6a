/*
 * Runs a native rendering engine inside a fragment, draws it into a texture view and sends it
 * messages built from the template-making state. Every engine call is queued on one shared
 * single-thread scheduler, so setup, swap-chain changes, messages and cleanup run one at a time in
 * order. The engine is set up when the fragment becomes visible or resumes, and torn down when it
 * is paused, hidden or destroyed; a critical engine error reboots it. View-model states pass
 * through a subject, and only after a state with a data URI and at least one scene has arrived is
 * each state, paired with the latest view size, turned into an engine message.
 */
package com.obdeno.melchi.tv.ui.template

import android.content.Context
import android.util.SizeF
import android.view.Surface
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding3.view.globalLayouts
import com.obdeno.melchi.melchiengine.MelchiEngine
import com.obdeno.melchi.melchiengine.UiHelper
import com.obdeno.melchi.tv.databinding.TemplateMakingEngineBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.utils.engine.TemplateEngineUtils
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLog
import com.obdeno.melchi.tv.utils.static_util.engineLogD
import com.obdeno.melchi.tv.viewmodel.template.TemplateMakingViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.sentry.SentryLevel
import java.io.File
import java.util.concurrent.Executors

class TemplateEngineFragment : BaseFragment() {
  companion object {
    fun newInstance(): TemplateEngineFragment {
      return TemplateEngineFragment()
    }

    private val TAG = "TemplateEngineFragment"

    /**
     * Lives in the companion, so every instance of this fragment shares the same single engine
     * thread.
     */
    private val engineScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
  }

  override val b: TemplateMakingEngineBinding by lazy {
    TemplateMakingEngineBinding.inflate(requireContext().layoutInflater)
  }

  private val templateMakingViewModel: TemplateMakingViewModel by parentFragmentViewModel()

  private val uiHelper: UiHelper by lazy {
    UiHelper(
        UiHelper.ContextErrorPolicy.DONT_CHECK)
  }

  private val mcEngine: MelchiEngine = MelchiEngine()

  /**
   * A PublishSubject keeps no past value, which is why the state stream below starts with the
   * state read by withState.
   */
  private val templateStateSubject: PublishSubject<TemplateMakingState> = PublishSubject.create()

  /**
   * Holds the last view size, so a late subscriber gets it at once; the combined stream cannot
   * emit before the first layout pass.
   */
  private val viewSubject: BehaviorSubject<SizeF> = BehaviorSubject.create()

  private val templateEngineUtils: TemplateEngineUtils = TemplateEngineUtils(4096)

  /**
   * Composite that hold the Engine disposables for dispose in pause/destroy UI lifecycle.
   */
  private val engineDisposable = CompositeDisposable()

  override fun onInflateComplete() {
    initUi()
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    // The isRunning check stops a second setup when both onSupportVisible and onResume fire.
    // Adding the task to engineDisposable lets cleanupEngine cancel it if it has not started yet.
    engineScheduler.scheduleDirect {
      if (!mcEngine.isRunning) {
        initEngine()
        mcEngine.setup()
      }
    }.addTo(engineDisposable)
    uiHelper.attachTo(b.engineTextureView)
  }

  override fun onSupportInvisible() {
    cleanupEngine()
    super.onSupportInvisible()
  }

  override fun onResume() {
    addBreadcrumbAndLog(TAG, "onResume", SentryLevel.INFO)
    super.onResume()
    engineScheduler.scheduleDirect {
      if (!mcEngine.isRunning) {
        initEngine()
        mcEngine.setup()
      }
    }.addTo(engineDisposable)
    uiHelper.attachTo(b.engineTextureView)
  }

  override fun onPause() {
    addBreadcrumbAndLog(TAG, "onPause", SentryLevel.INFO)
    cleanupEngine()
    super.onPause()
  }

  override fun onDestroy() {
    addBreadcrumbAndLog(TAG, "onDestroy", SentryLevel.INFO)
    // Clearing stops the layout and state subscriptions this fragment added, so no message is
    // queued for an engine that is being cleaned up.
    if (!disposables.isDisposed) {
      disposables.clear()
    }
    cleanupEngine()
    super.onDestroy()
  }

  private fun rebootEngine() {
    // detach the UI Helper before cleanup engine
    uiHelper.detach()
    // This task is not added to engineDisposable, so cleanupEngine cannot cancel a reboot that is
    // still pending.
    engineScheduler.scheduleDirect {
      addBreadcrumbAndLog(TAG, "Rebooting engine ...", SentryLevel.INFO)
      mcEngine.cleanup()
      initEngine()
      mcEngine.setup()
    }
    // Attach the UI Helper after reboot
    uiHelper.attachTo(b.engineTextureView)
  }

  private fun cleanupEngine() {
    // clear the engine disposables
    if (!engineDisposable.isDisposed) {
      // clear, not dispose, cancels pending engine tasks but keeps the composite usable when the
      // fragment resumes.
      engineDisposable.clear()
    }
    // final call release Engine resources.
    engineScheduler.scheduleDirect { mcEngine.cleanup() }
    // detach the UIHelper to release the surface
    uiHelper.detach()
  }

  private fun initUi() {
    addBreadcrumbAndLog(TAG, "Initialize Engine Fragment UI", SentryLevel.INFO)

    b.engineTextureView.globalLayouts().subscribe {
      viewSubject.onNext(SizeF(b.engineTextureView.width.toFloat(),
          b.engineTextureView.height.toFloat()))
    }.addTo(disposables)

    uiHelper.setMediaOverlay(false)
    uiHelper.isOpaque = true

    // rendering specific data to the texture view
    val renderCallback = object : UiHelper.RendererCallback {
      // Tracks whether the engine holds a swap chain; it is only read and written on the engine
      // thread.
      var swapChain: Boolean = false
      override fun onNativeWindowChanged(surface: Surface) {
        engineScheduler.scheduleDirect {
          // Any old swap chain is destroyed before the new one is made. The flag takes
          // createSwapChain's result, so a failed create leaves it false.
          if (swapChain)
            mcEngine.destroySwapChain()
          val createSwapChain = mcEngine.createSwapChain(surface)
          swapChain = createSwapChain
        }.addTo(engineDisposable)

      }

      override fun onDetachedFromSurface() {
        engineScheduler.scheduleDirect {
          if (swapChain) {
            mcEngine.destroySwapChain()
            swapChain = false
          }
        }.addTo(engineDisposable)
      }

      // Size changes reach the engine through the globalLayouts stream instead.
      override fun onResized(width: Int, height: Int) {}
    }

    uiHelper.setRenderCallback(renderCallback)

    engineScheduler.scheduleDirect {
      engineLogD(TAG, "Initialize MelchiEngine.")

      // Listeners are set once here; rebootEngine and the lifecycle methods only call initEngine
      // and setup again.
      mcEngine
          .setErrorListener {
            RLogD("Engine raise critical error: $it")
            rebootEngine()
          }
      mcEngine
          .setLoggerListener { message, level ->
            val sentryLevel = when (level) {
              2 -> SentryLevel.INFO
              3 -> SentryLevel.WARNING
              4 -> SentryLevel.ERROR
              5 -> SentryLevel.FATAL
              else -> SentryLevel.INFO
            }
            addBreadcrumbAndLog(TAG, message, sentryLevel)
          }
      initEngine()
      mcEngine.setup()
    }.addTo(engineDisposable)
    uiHelper.attachTo(b.engineTextureView)
    initObserve()
  }

  /**
   * Initialize the Melchi Engine if context is available
   */
  private fun initEngine(): Context? {
    // When the fragment has no context, it returns null and skips initialize; the log file is
    // written to the app cache directory.
    return context?.also {
      mcEngine.initialize(it, true, File(it.cacheDir, "melchiengine.log").absolutePath)
    }
  }

  /**
   * Waits for the first state that has a data URI and at least one scene; take(1) then completes,
   * and doOnComplete starts the real state stream on the engine thread.
   */
  private fun initObserve() {
    // Waiting for engine done thumbnail preview then observe change from viewModel
    templateStateSubject
        .filter { it.template.dataFile?.localDataUri != null && it.listScene.isNotEmpty() }
        .take(1)
        .observeOn(engineScheduler)
        .doOnComplete {
          engineLogD(TAG, "All thumbnail were created. Ready to observe state.")
          // The response listener is cleared once this first state has arrived.
          mcEngine.setResponseListener(null)
          // The BiFunction drops the size, so a layout change sends the current state again. Each
          // message uses the selected scene's preview frame as a double.
          withState(templateMakingViewModel) { latestState ->
            Observable
                .combineLatest(templateStateSubject.startWith(latestState), viewSubject,
                    BiFunction<TemplateMakingState, SizeF, TemplateMakingState> { first, _ -> first })
                .observeOn(engineScheduler)
                .subscribe { state ->
                  mcEngine.sendMessage(templateEngineUtils.buildMessage(state.template,
                      state.selectedScene.previewFrame.toDouble(), null))
                }.addTo(disposables)
          }
        }
        .subscribe()
        .addTo(disposables)

    // Pushes every view-model state into the subject that both streams above read.
    templateMakingViewModel.subscribe { templateMakingState ->
      templateStateSubject.onNext(templateMakingState)
    }
  }
}
