/*
 * Builds the property delegate for a Mavericks view model with EditorState, handing the work to
 * Mavericks' delegate factory, which resolves the view model through viewModelProvider on first
 * access.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ParentFragmentViewModelDelegateProvider<T, VM : MavericksViewModel<EditorState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VM, EditorState>) -> VM,
    private val inlinedViewModelClass: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // The key comes from inlinedViewModelClass rather than viewModelClass, so fragments that
        // share a view model must pass the same inlined class to reach the same instance.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { inlinedViewModelClass.java.name },
            EditorState::class,
            existingViewModel,
            viewModelProvider
        )
    }
}
