/*
 * Starts Koin with the given Context as its Android context and loads the repository module and
 * the asset store view-model module together.
 */
package com.obdeno.melchi.tv.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object ServiceLocator {

    /**
     * Koin를 사용 모든 모듈에 대한 초기화 작업을 한다.
     */
    fun init(context: Context) {
        startKoin {
            androidContext(context)
            modules(listOf(
                    repositoryModule,
                    AssetStoreViewModelModule
            ))
        }
    }

}
