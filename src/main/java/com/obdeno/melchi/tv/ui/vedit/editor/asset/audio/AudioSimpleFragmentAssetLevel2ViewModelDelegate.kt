/*
 * Lazily supplies a Mavericks view model with AssetLevel2ListState to a fragment property.
 * provideDelegate passes these to Mavericks' delegate factory: the view model class, a key taken
 * from viewModelClassInlined's Java name, the state class, the existingViewModel flag and the
 * provider function. The factory returns a Lazy, so the view model is built or looked up on first
 * access, not when the delegate is created.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetLevel2ListState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class AudioSimpleFragmentAssetLevel2ViewModelDelegate<T, VM : MavericksViewModel<AssetLevel2ListState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: Function1<MavericksStateFactory<VM, AssetLevel2ListState>, VM>,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
  public operator override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> =
      Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass,
      { viewModelClassInlined.java.name }, AssetLevel2ListState::class, existingViewModel,
      viewModelProvider)
}
