/*
 * Resolves a Mavericks view model with EditorState by searching a fragment's ancestors. It asks
 * each ancestor, nearest first, for an existing view model under the inlined class name, and if
 * none holds one it creates it on the outermost ancestor from the given state factory. Every
 * lookup uses the child's activity and arguments but the ancestor as the scoping fragment.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KClass

class ParentFragmentViewModelProvider<VM : MavericksViewModel<EditorState>>(
  private val fragment: Fragment,
  private val viewModelClass: KClass<VM>,
  private val inlinedViewModelClass: KClass<VM>
) : (MavericksStateFactory<VM, EditorState>) -> VM {

    override fun invoke(stateFactory: MavericksStateFactory<VM, EditorState>): VM {
        // A fragment with no parent fails here at once, which the search below and the non-null
        // assertion on the outermost ancestor both rely on.
        if (fragment.parentFragment == null) {
            throw ViewModelDoesNotExistException(
                "There is no parent fragment for ${fragment::class.java.simpleName} so view model ${viewModelClass.simpleName} could not be found."
            )
        }
        // Look for an existing view model on each parent, nearest first.
        var parentFragment: Fragment? = fragment.parentFragment
        while (parentFragment != null) {
            // With forExistingViewModel set, a miss throws ViewModelDoesNotExistException instead
            // of creating one, and the catch turns that into a step up to the next ancestor.
            try {
                return MavericksViewModelProvider.get(
                    viewModelClass.java,
                    EditorState::class.java,
                    FragmentViewModelContext(
                        activity = fragment.requireActivity(),
                        args = fragment._fragmentArgsProvider(),
                        fragment = parentFragment
                    ),
                    inlinedViewModelClass.java.name,
                    forExistingViewModel = true
                )
            } catch (e: ViewModelDoesNotExistException) {
                parentFragment = parentFragment.parentFragment
            }
        }
        // None found: create it on the outermost parent fragment.
        var oldestParent = fragment.parentFragment
        // For child C inside B inside A, this stops at A, whose parentFragment is null.
        while (oldestParent?.parentFragment != null) {
            oldestParent = oldestParent.parentFragment
        }

        // Creating on the outermost ancestor lets any descendant asking with the same key find
        // this instance in the search above.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            EditorState::class.java,
            FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = oldestParent!!
            ),
            inlinedViewModelClass.java.name,
            forExistingViewModel = false,
            initialStateFactory = stateFactory
        )
    }
}
