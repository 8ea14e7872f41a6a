/*
 * Supplies a lazy Mavericks view-model delegate for a fragment view whose view model holds
 * MediaLoadState. The class name of viewModelClassKey, not the property name, is used as the store
 * key.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MediaSimpleFragmentViewModelDelegate<T, VM : MavericksViewModel<MediaLoadState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (stateFactory: MavericksStateFactory<VM, MediaLoadState>) -> VM,
    private val viewModelClassKey: KClass<*>
) :
    MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * The returned Lazy defers to viewModelProvider, typically
     * MediaSimpleFragmentViewModelFactory, the first time the property is read.
     */
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef, property, viewModelClass,
            { viewModelClassKey.java.name },
            MediaLoadState::class,
            existingViewModel,
            viewModelProvider
        )
}
