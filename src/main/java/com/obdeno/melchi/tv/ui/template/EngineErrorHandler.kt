/*
 * Reacts to a critical engine error message. It logs the message, schedules an alert on the
 * Android main thread if the fragment still has a context, and cancels the encode.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.ui.common.CommonAlert
import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLogError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

internal class EngineErrorHandler(
  private val fragment: TemplateEncodingFragment
) : Function1<String, Unit> {

  override fun invoke(it: String) {
    addBreadcrumbAndLogError(TemplateEncodingFragment.TAG, "Engine raise critical error: $it")

    val act = {
      val ctx = fragment.context
      if (ctx != null) {
        val alert = CommonAlert(ctx)
        alert.title = "TODO: 제작 중 오류가 발생하였습니다."
        alert.okBtnClickFunc = {
        }
        alert.show()
      }

      Unit
    }

    // The scheduled task is added to fragment.disposables, so disposing them drops an alert that
    // has not been shown yet.
    AndroidSchedulers.mainThread().scheduleDirect(act).addTo(fragment.disposables)

    fragment.cancelEncode()
  }
}
