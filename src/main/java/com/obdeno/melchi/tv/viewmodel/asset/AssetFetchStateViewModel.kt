/*
 * Fetches categories and then assets, and also listens on ActionBus for single-asset download
 * requests. Both paths turn assets into lists of ids and send them through downloadAsset.
 * downloadAsset marks the matching Realm records and their pending dependencies as downloading
 * inside a transaction, then passes frozen copies to the repository on up to 15 io threads. The
 * lazy Realm and repository are shared by both subscriptions and are released in onCleared. Each
 * call to fetchAsset registers two more subscriptions, and disposeOnClear ties them to the view
 * model's lifetime.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import android.util.Log
import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.utils.extensions.applyRetryPolicy
import com.obdeno.melchi.tv.utils.extensions.transactionRealm
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.kotlin.freeze

class AssetFetchStateViewModel(initialState: AssetFetchState) : BaseViewModel<AssetFetchState>(initialState) {

    private val realm: Realm by lazy {
        Realm.getDefaultInstance()
    }
    private val assetRepository: AssetRepository by lazy {
        AssetRepository()
    }

    fun fetchAsset() {
        // The asset fetch starts only once the category fetch emits, because flatMap chains the
        // two in that order.
        val disposable = assetRepository.fetchCategory()
            .flatMap { assetRepository.fetchAsset() }
            .compose(applyRetryPolicy {
                RLogD("에러 끝: $it")
                null
            })
            .toFlowable(BackpressureStrategy.ERROR)
            .map { it!!.map { it.assetId } }
            .map {
                Log.d("dev_log", "assetDownload1")
                it
            }
            .let { assetFlowable ->
                downloadAsset(assetFlowable)
            }
            .subscribe(
                {
                    // Each item here is one asset handed to the repository; sequential merges the
                    // parallel rails, so items can arrive in any order.
                    Log.d("dev_log", "assetDownload2 ${it.name}")
                },
                {

                }
            )
        disposeOnClear(disposable)

        val disposable2 = ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionAsset.RequestDownloadAsset::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable(BackpressureStrategy.ERROR)
            .map {
                // A missing id becomes -1, so the element type stays Int, and it goes through the
                // same lookup as any other id.
                listOf(it.asset.assetId ?: -1)
            }
            // A failed request ends only its own download; the bus replays its latest action to a
            // new subscriber, so resubscribing would repeat the failed request.
            .flatMap { assetIds ->
                downloadAsset(Flowable.just(assetIds))
                    .doOnError { Log.e("dev_log", "assetDownload failed", it) }
                    .onErrorResumeNext(Flowable.empty())
            }
            .subscribe(
                {

                },
                {

                }
            )
        disposeOnClear(disposable2)
    }

    // Marks the requested assets and their pending dependencies as downloading, then downloads frozen copies in parallel
    private fun downloadAsset(assetFlowable: Flowable<List<Int>>): Flowable<AssetRealm> {
        // The transaction uses realm, so emissions move to the main thread first; a Realm instance
        // may only be used on the thread that opened it.
        return assetFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .let { flowable ->
                flowable.transactionRealm(realm) { asyncRealm, listAsset ->
                    Log.d("dev_log", "listAsset ${listAsset.size}")
                    // Ids with no record are dropped, and records already downloaded are skipped.
                    // For example, with [3, 7] where 7 is downloaded, only 3 and its dependencies
                    // are processed.
                    listAsset
                        .mapNotNull { assetId ->
                            asyncRealm
                                .where(AssetRealm::class.java)
                                .equalTo("assetId", assetId)
                                .findFirst()
                        }
                        .filter { !it.isDownload }
                        .flatMap {
                            it.isDownloading = true
                            it.isDownload = false
                            // Freezing after setting the flags gives an immutable copy that
                            // carries isDownloading = true and can be read from the io threads.
                            val model = it.freeze<AssetRealm>()
                            mutableListOf(model).apply {
                                // Within one transaction, a dependency shared by two requested
                                // assets is flagged by the first, so the filter keeps it out of
                                // the second's list.
                                addAll(
                                    it.dependItems
                                        .filter { !it.isDownload && !it.isDownloading }
                                        .map {
                                            it.isDownloading = true
                                            it.isDownload = false
                                            it.freeze<AssetRealm>()
                                        }
                                )
                            }

                        }
                }
            }
            .compose { upstream ->
                Log.d("dev_log", "compose ${upstream.count()}")
                upstream
                    .flatMap {
                        // Splits each batch so that every asset becomes its own item for the
                        // parallel rails.
                        Flowable.fromIterable(it)
                    }
            }
            .parallel(15)
            .runOn(Schedulers.io())
            .doAfterNext {
                Log.d("dev_log", "compose ${it.assetId}")
                // Runs after each item passes its rail, so up to 15 downloads can run at once on
                // io threads.
                assetRepository.downloadAsset(it)
            }
            .sequential()
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the Realm after the base cleanup; subscriptions registered with disposeOnClear
        // end with the view model.
        realm.close()
        assetRepository.clear()
    }
}
