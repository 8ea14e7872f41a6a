/*
 * Moves a stream of thumbnail URI strings onto the Android main thread. It then passes each string
 * through transactionRealm on the repository's mainRealm, with a SceneThumbnailUpdate bound to
 * this templateId and sceneIndex.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SceneThumbnailTransformer(
    private val repository: TemplateRepository,
    val templateId: String,
    val sceneIndex: Int

) :
    ObservableTransformer<String, String> {
    override fun apply(it: Observable<String>): ObservableSource<String> {
        // observeOn comes before transactionRealm, so the Realm step receives items on the main
        // thread.
        return it.observeOn(AndroidSchedulers.mainThread()).transactionRealm(
            repository.mainRealm,
            SceneThumbnailUpdate(this)
        )
    }
}
