/*
 * Gets or creates a MediaLoadState view model stored on the fragment itself, keyed by the class
 * name of viewModelClassKey.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class MediaSimpleFragmentViewModelFactory<VM : MavericksViewModel<MediaLoadState>>(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassKey: KClass<*>
) : Function1<MavericksStateFactory<VM, MediaLoadState>, VM> {

    override fun invoke(stateFactory: MavericksStateFactory<VM, MediaLoadState>): VM {
        // The fragment is both the source of arguments and the owner, so each fragment instance
        // keeps its own view model, unlike the parent factory, which uses an ancestor.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = MediaLoadState::class.java,
            viewModelContext = FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment),
            key = viewModelClassKey.java.name,
            initialStateFactory = stateFactory
        )
    }
}
