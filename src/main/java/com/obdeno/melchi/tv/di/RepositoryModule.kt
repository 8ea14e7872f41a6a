/*
 * Registers MediaRepository as a Koin singleton, built from the Android Context that Koin
 * provides.
 */
package com.obdeno.melchi.tv.di

import android.content.Context
import com.obdeno.melchi.tv.model.repository.MediaRepository
import org.koin.dsl.module

val repositoryModule = module {
    single { MediaRepository(get<Context>()) }
}
