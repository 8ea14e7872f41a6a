/*
 * Registers AssetStoreViewModel for Koin view-model injection, created with no constructor
 * dependencies.
 */
package com.obdeno.melchi.tv.di

import com.obdeno.melchi.tv.viewmodel.asset.AssetStoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AssetStoreViewModelModule = module {
    viewModel { AssetStoreViewModel() }
}
