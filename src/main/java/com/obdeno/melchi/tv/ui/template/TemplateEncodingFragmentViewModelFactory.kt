/*
 * Builds or fetches a TemplateEncodeState view model scoped to the fragment itself through
 * FragmentViewModelContext. The key is viewModelClassInlined's Java class name, the same key the
 * fragment delegate uses. requireActivity throws if the fragment is not attached, so invoke must
 * run only while it is attached.
 */
package com.obdeno.melchi.tv.ui.template

import androidx.fragment.app.Fragment
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal class TemplateEncodingFragmentViewModelFactory<VM : com.airbnb.mvrx.MavericksViewModel<TemplateEncodeState>>(
  private val fragment: Fragment,
  private val viewModelClass: kotlin.reflect.KClass<VM>,
  private val viewModelClassInlined: kotlin.reflect.KClass<*>
) : kotlin.Function1<com.airbnb.mvrx.MavericksStateFactory<VM, TemplateEncodeState>, VM> {
  override fun invoke(stateFactory: com.airbnb.mvrx.MavericksStateFactory<VM, TemplateEncodeState>): VM {
    return com.airbnb.mvrx.MavericksViewModelProvider.get(viewModelClass.java, com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState::class.java, com.airbnb.mvrx.FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment), viewModelClassInlined.java.name, false, stateFactory)
  }
}
