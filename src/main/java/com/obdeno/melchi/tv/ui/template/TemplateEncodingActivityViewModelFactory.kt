/*
 * Builds or fetches a MainState view model scoped to the fragment's host activity, so it can be
 * shared by fragments of that activity that use the same key. invoke calls requireActivity, which
 * throws if the fragment is not attached, and uses keyFactory's string as the key.
 */
package com.obdeno.melchi.tv.ui.template

import androidx.fragment.app.Fragment
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.etc.state.MainState

internal class TemplateEncodingActivityViewModelFactory<VM : com.airbnb.mvrx.MavericksViewModel<MainState>>(
  private val fragment: Fragment,
  private val viewModelClass: kotlin.reflect.KClass<VM>,
  private val keyFactory: () -> kotlin.String
) : kotlin.Function1<com.airbnb.mvrx.MavericksStateFactory<VM, MainState>, VM> {
  override fun invoke(stateFactory: com.airbnb.mvrx.MavericksStateFactory<VM, MainState>): VM {
    return com.airbnb.mvrx.MavericksViewModelProvider.get(viewModelClass.java, com.obdeno.melchi.tv.viewmodel.etc.state.MainState::class.java, com.airbnb.mvrx.ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()), keyFactory(), false, stateFactory)
  }
}
