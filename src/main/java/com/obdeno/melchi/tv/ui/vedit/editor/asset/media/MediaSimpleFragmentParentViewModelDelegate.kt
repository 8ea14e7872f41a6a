/*
 * Supplies a lazy Mavericks view-model delegate for a fragment view whose view model holds
 * EditorState. The store key is the class name of viewModelClassKey rather than the property, so
 * every fragment using the same key class reaches the same stored instance.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class MediaSimpleFragmentParentViewModelDelegate<T, VM : MavericksViewModel<EditorState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (stateFactory: MavericksStateFactory<VM, EditorState>) -> VM,
    private val viewModelClassKey: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * Mavericks calls this when the property is declared. The returned Lazy runs viewModelProvider
     * on first access, looking up an existing instance or creating one depending on
     * existingViewModel.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef, property, viewModelClass,
            { viewModelClassKey.java.name },
            EditorState::class,
            existingViewModel,
            viewModelProvider
        )
}
