/*
 * Creates or retrieves an EditorState view model scoped to a fragment. Its invoke has the shape of
 * the viewModelProvider function that the delegate provider expects. Mavericks calls it with a
 * state factory, and it builds a FragmentViewModelContext from the fragment's activity, arguments
 * and the fragment itself. It then asks MavericksViewModelProvider for the model stored under the
 * inlined class's name.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.jvm.java
import kotlin.reflect.KClass

/**
 * Creates the fragment-scoped view model holding an [EditorState].
 */
class EditorStateViewModelProvider<VM : MavericksViewModel<EditorState>>(
        private val thisFragment: Fragment,
        private val viewModelClass: KClass<VM>,
        private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<VM, EditorState>) -> VM {
    override operator fun invoke(stateFactory: MavericksStateFactory<VM, EditorState>): VM {
        return MavericksViewModelProvider.get(
                viewModelClass = viewModelClass.java,
                stateClass = EditorState::class.java,
                viewModelContext = FragmentViewModelContext(
                        activity = thisFragment.requireActivity(),
                        args = thisFragment._fragmentArgsProvider(),
                        fragment = thisFragment
                ),
                key = viewModelClassInlined.java.name,
                initialStateFactory = stateFactory
        )
    }
}
