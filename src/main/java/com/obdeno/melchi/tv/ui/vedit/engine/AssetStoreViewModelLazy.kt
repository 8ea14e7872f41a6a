/*
 * Supplies an AssetStoreViewModel on demand through Koin, resolving it from the owner's view model
 * store with the stored qualifier and parameters on each invoke.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.obdeno.melchi.tv.viewmodel.asset.AssetStoreViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AssetStoreViewModelLazy(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<AssetStoreViewModel> {

    /**
     * The owner must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
     */
    override fun invoke(): AssetStoreViewModel =
        (owner as ViewModelStoreOwner).getViewModel(qualifier, clazz = AssetStoreViewModel::class, parameters = parameters)
}
