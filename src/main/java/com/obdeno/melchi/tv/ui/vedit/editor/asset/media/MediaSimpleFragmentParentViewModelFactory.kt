/*
 * Resolves an EditorState view model for a fragment by searching up its chain of parent fragments.
 * Each ancestor, nearest first, is asked for an existing instance under the same key. If none
 * holds one, the view model is created in the topmost ancestor with the supplied state factory, so
 * nested fragments under that root share one instance.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KClass

class MediaSimpleFragmentParentViewModelFactory<VM : MavericksViewModel<EditorState>>(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassKey: KClass<*>
) : Function1<MavericksStateFactory<VM, EditorState>, VM> {

    override fun invoke(stateFactory: MavericksStateFactory<VM, EditorState>): VM {
        // With no parent there is no owner to search or create in, so this fails at once instead
        // of scoping to the fragment itself.
        if (fragment.parentFragment == null) {
            throw ViewModelDoesNotExistException(
                "There is no parent fragment for ${fragment::class.java.simpleName} " +
                    "so view model ${viewModelClass.simpleName} could not be found."
            )
        }

        // Walk up the parent fragments to find an existing view model
        var owner: Fragment? = fragment.parentFragment
        // Both lookup and creation use this key, so it must match the key passed by the delegate
        // that invokes this factory.
        val viewModelClassKey = viewModelClassKey.java.name
        while (owner != null) {
            try {
                // forExistingViewModel = true makes the provider throw
                // ViewModelDoesNotExistException when this owner has none, and the catch turns
                // that into a step up. Arguments and activity still come from the original
                // fragment, while only the owner changes.
                return MavericksViewModelProvider.get(
                    viewModelClass = viewModelClass.java,
                    stateClass = EditorState::class.java,
                    viewModelContext = FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), owner),
                    key = viewModelClassKey, forExistingViewModel = true
                )
            } catch (e: ViewModelDoesNotExistException) {
                // View model was not found in this owner. Go up the tree.
                owner = owner.parentFragment
            }
        }
        // The view model wasn't found in any parent fragment, so create it in the topmost one.
        var fragmentScoped = fragment.parentFragment
        // For the chain child → A → B, where B has no parent, this stops at B. fragmentScoped
        // starts non-null because of the check above, so the !! below holds.
        while (fragmentScoped?.parentFragment != null) {
            fragmentScoped = fragmentScoped.parentFragment
        }
        // This call omits forExistingViewModel and passes initialStateFactory, so here the
        // provider creates the instance rather than throwing.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = EditorState::class.java,
            viewModelContext = FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragmentScoped!!),
            key = viewModelClassKey,
            initialStateFactory = stateFactory
        )
    }
}
