/*
 * Wraps a click listener so that after one accepted click, further clicks are ignored until
 * delayMillis has passed and a re-enable task posted on the view runs.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
class OnThrottleClickListener(
  private val clickListener: View.OnClickListener,
  private val delayMillis: Long = 1000
) : View.OnClickListener {

  private var canClick = AtomicBoolean(true)

  override fun onClick(v: View?) {
    // getAndSet lets only one caller turn the flag from true to false; with the default 1000 ms, a
    // click at t=0 runs and clicks before about t=1000 are dropped.
    if (canClick.getAndSet(false) && v != null) {
      v.postDelayed({ canClick.set(true) }, delayMillis)
      clickListener.onClick(v)
    }
  }
}
