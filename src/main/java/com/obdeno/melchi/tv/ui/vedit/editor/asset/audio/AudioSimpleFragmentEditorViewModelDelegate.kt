/*
 * Lazily supplies a Mavericks view model with EditorState to a fragment property. provideDelegate
 * passes these to Mavericks' delegate factory, which returns a Lazy that resolves on first access:
 * the view model class, a key from viewModelClassInlined's Java name, the EditorState class, the
 * existingViewModel flag and the provider function.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class AudioSimpleFragmentEditorViewModelDelegate<T, VM : MavericksViewModel<EditorState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: Function1<MavericksStateFactory<VM, EditorState>, VM>,
    private val viewModelClassInlined: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
  public operator override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> =
      Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass,
      { viewModelClassInlined.java.name }, EditorState::class, existingViewModel, viewModelProvider)
}
