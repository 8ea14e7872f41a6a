/*
 * Lets a fragment declare a lazily created InitializeAdState view model as a delegated property.
 * When the property is set up, provideDelegate passes Mavericks the view model class, the
 * InitializeAdState state class, the existing-model flag and the provider function. The returned
 * Lazy builds or looks up the model the first time the property is read.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.InitializeAdState
import kotlin.jvm.java
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Delegate provider that lazily provides view models to fragments.
 */
class InitializeAdStateViewModelDelegateProvider<T, VM : MavericksViewModel<InitializeAdState>>(
        private val viewModelClass: KClass<VM>,
        private val existingViewModel: Boolean,
        private val viewModelProvider: (MavericksStateFactory<VM, InitializeAdState>) -> VM,
        private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // The key comes from the inlined class's name, matching the key that
        // InitializeAdStateViewModelProvider passes on.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
                thisRef,
                property,
                viewModelClass,
                { viewModelClassInlined.java.name },
                InitializeAdState::class,
                existingViewModel,
                viewModelProvider
        )
    }
}
