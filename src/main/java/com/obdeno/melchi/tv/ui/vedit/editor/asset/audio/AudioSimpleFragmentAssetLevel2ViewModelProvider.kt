/*
 * Gets or creates the AssetLevel2ListState view model scoped to one fragment, and is meant to be
 * used as a delegate's provider function. invoke builds the context from the fragment's activity,
 * its arguments and the fragment itself, and uses viewModelClassInlined's Java name as the key.
 * Because the existing-only flag is false, stateFactory creates the model when none is stored
 * under that key.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetLevel2ListState
import kotlin.reflect.KClass

internal class AudioSimpleFragmentAssetLevel2ViewModelProvider<VM : MavericksViewModel<AssetLevel2ListState>>(
    private val thisFragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassInlined: KClass<*>
) : Function1<MavericksStateFactory<VM, AssetLevel2ListState>, VM> {
  public override fun invoke(stateFactory: MavericksStateFactory<VM, AssetLevel2ListState>): VM =
      MavericksViewModelProvider.get(viewModelClass.java,
      AssetLevel2ListState::class.java,
      FragmentViewModelContext(thisFragment.requireActivity(), thisFragment._fragmentArgsProvider(),
      thisFragment), viewModelClassInlined.java.name, false, stateFactory)
}
