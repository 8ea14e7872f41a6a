/*
 * Supplies a Mavericks lazy view model delegate for TemplateEncodingFragment with
 * TemplateEncodeState. Instead of a caller-supplied key factory, it uses the Java class name of
 * viewModelClassInlined as the key.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal class TemplateEncodingFragmentViewModelDelegate<VM : com.airbnb.mvrx.MavericksViewModel<TemplateEncodeState>>(
  private val viewModelClass: kotlin.reflect.KClass<VM>,
  private val existingViewModel: kotlin.Boolean,
  private val viewModelProvider: (com.airbnb.mvrx.MavericksStateFactory<VM, TemplateEncodeState>) -> VM,
  private val viewModelClassInlined: kotlin.reflect.KClass<*>
) : com.airbnb.mvrx.MavericksDelegateProvider<com.obdeno.melchi.tv.ui.template.TemplateEncodingFragment, VM>() {
  override fun provideDelegate(thisRef: com.obdeno.melchi.tv.ui.template.TemplateEncodingFragment, property: kotlin.reflect.KProperty<*>): kotlin.Lazy<VM> {
    // The key lambda is evaluated by Mavericks, so two delegates built with the same
    // viewModelClassInlined resolve to the same key and therefore the same view model.
    return com.airbnb.mvrx.Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, {viewModelClassInlined.java.name}, com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState::class, existingViewModel, viewModelProvider)
  }
}
