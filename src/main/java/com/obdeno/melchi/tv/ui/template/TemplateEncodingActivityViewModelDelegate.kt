/*
 * Supplies a Mavericks lazy view model delegate for TemplateEncodingFragment whose state is
 * MainState. provideDelegate passes the view model class, key factory, existingViewModel flag and
 * provider to Mavericks' viewModelDelegateFactory. The returned Lazy defers getting the view model
 * until the property is first read.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.etc.state.MainState

internal class TemplateEncodingActivityViewModelDelegate<VM : com.airbnb.mvrx.MavericksViewModel<MainState>>(
  private val viewModelClass: kotlin.reflect.KClass<VM>,
  private val keyFactory: () -> kotlin.String,
  private val existingViewModel: kotlin.Boolean,
  private val viewModelProvider: (com.airbnb.mvrx.MavericksStateFactory<VM, MainState>) -> VM
) : com.airbnb.mvrx.MavericksDelegateProvider<com.obdeno.melchi.tv.ui.template.TemplateEncodingFragment, VM>() {
  override fun provideDelegate(thisRef: com.obdeno.melchi.tv.ui.template.TemplateEncodingFragment, property: kotlin.reflect.KProperty<*>): kotlin.Lazy<VM> {
    return com.airbnb.mvrx.Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, keyFactory, com.obdeno.melchi.tv.viewmodel.etc.state.MainState::class, existingViewModel, viewModelProvider)
  }
}
