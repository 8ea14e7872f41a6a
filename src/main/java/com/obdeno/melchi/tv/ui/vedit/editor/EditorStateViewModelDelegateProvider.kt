/*
 * Lets a fragment declare a lazily created EditorState view model through property delegation.
 * Kotlin calls provideDelegate when the delegated property is set up. It hands Mavericks the view
 * model class, the EditorState state class, the existing-model flag and the supplied
 * viewModelProvider. The returned Lazy creates or fetches the model on first access.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.jvm.java
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Delegate provider that lazily provides view models to fragments.
 */
class EditorStateViewModelDelegateProvider<T, VM : MavericksViewModel<EditorState>>(
        private val viewModelClass: KClass<VM>,
        private val existingViewModel: Boolean,
        private val viewModelProvider: (MavericksStateFactory<VM, EditorState>) -> VM,
        private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // The key lambda yields the inlined class's name, the same form
        // EditorStateViewModelProvider passes as its key.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
                thisRef,
                property,
                viewModelClass,
                { viewModelClassInlined.java.name },
                EditorState::class,
                existingViewModel,
                viewModelProvider
        )
    }
}
