/*
 * Finds an EditorState view model shared through the chain of parent fragments, and creates it
 * only when no ancestor already holds one. invoke first walks up from the direct parent and asks
 * Mavericks, at each level, for an existing model stored under viewModelClassInlined's name. Each
 * miss throws ViewModelDoesNotExistException, which is caught and moves the search one level up.
 * If no ancestor has the model, invoke climbs to the topmost fragment and creates the model there
 * with stateFactory, so sibling fragments later find that same instance.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KClass

internal class AudioSimpleFragmentEditorViewModelProvider<VM : MavericksViewModel<EditorState>>(
    private val thisFragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassInlined: KClass<*>
) : Function1<MavericksStateFactory<VM, EditorState>, VM> {
  public override fun invoke(stateFactory: MavericksStateFactory<VM, EditorState>): VM {
    // A fragment with no parent throws here before any lookup; no model is created for it.
    val parentFragment = thisFragment.parentFragment
        ?: throw ViewModelDoesNotExistException("There is no parent fragment for " +
            thisFragment.javaClass.simpleName + " so view model " + viewModelClass.simpleName +
            " could not be found.")
    var targetFragment: Fragment? = parentFragment
    val keyToUse = viewModelClassInlined.java.name
    while (targetFragment != null) {
      try {
        return MavericksViewModelProvider.get(viewModelClass.java,
            EditorState::class.java,
            FragmentViewModelContext(thisFragment.requireActivity(),
            thisFragment._fragmentArgsProvider(), targetFragment), keyToUse, true)
      } catch (ignore: ViewModelDoesNotExistException) {
        targetFragment = targetFragment.parentFragment
      }
    }
    // If the VM can't be found anywhere in the tree then we will attach it to the root fragment.
    targetFragment = parentFragment
    while (targetFragment?.getParentFragment() != null) {
      targetFragment = targetFragment.getParentFragment()
    }
    // targetFragment cannot be null here, because the climb starts from parentFragment, which was
    // checked non-null above.
    return MavericksViewModelProvider.get(viewModelClass.java, EditorState::class.java,
        FragmentViewModelContext(thisFragment.requireActivity(), thisFragment._fragmentArgsProvider(),
        targetFragment!!), viewModelClassInlined.java.name, false, stateFactory)
  }
}
