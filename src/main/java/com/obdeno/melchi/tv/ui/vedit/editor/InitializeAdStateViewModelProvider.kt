/*
 * Creates or retrieves an InitializeAdState view model tied to a fragment. Its invoke matches the
 * provider function the delegate provider takes. Mavericks supplies a state factory, and invoke
 * wraps the fragment's activity and arguments in a FragmentViewModelContext. It then asks
 * MavericksViewModelProvider for the model keyed by the inlined class's name, so the same key
 * reaches the same stored model.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.InitializeAdState
import kotlin.jvm.java
import kotlin.reflect.KClass

/**
 * Creates the fragment-scoped view model holding an [InitializeAdState].
 */
class InitializeAdStateViewModelProvider<VM : MavericksViewModel<InitializeAdState>>(
        private val thisFragment: Fragment,
        private val viewModelClass: KClass<VM>,
        private val viewModelClassInlined: KClass<*>
) : (MavericksStateFactory<VM, InitializeAdState>) -> VM {
    override operator fun invoke(stateFactory: MavericksStateFactory<VM, InitializeAdState>): VM {
        return MavericksViewModelProvider.get(
                viewModelClass = viewModelClass.java,
                stateClass = InitializeAdState::class.java,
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
