/*
 * Wraps RxJava streams with a bounded, predicate-filtered retry policy, with Realm async
 * transactions that reduce each upstream value into one emitted result, and with a helper that
 * runs work on the io scheduler and delivers on the main thread. The retry transformer feeds
 * errors through a zip with a counter, so the retry cap is enforced by the range running out.
 */
package com.obdeno.melchi.tv.utils.extensions

import com.obdeno.melchi.tv.utils.static_util.DLogD
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

fun <T> applyRetryPolicy(
    vararg predicates: (Throwable) -> Boolean = arrayOf({ it is Exception }),
    // operations request to server will max retry to server 3 time, call api 4 times
    maxRetries: Long = 3,
    interval: Long = 1111,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    errorHandler: (throwable: Throwable) -> T
): ObservableTransformer<T, T> {
    return ObservableTransformer { emit ->
        emit.retryWhen { throwables ->
            // for retrying check valid predications in throwables
            val errorsOftenInterval = throwables.map {
                var count = 0
                // An error is retried if at least one predicate accepts it; the default accepts
                // any Exception, so a non-Exception Throwable is never retried.
                for (predicate in predicates) {
                    if (predicate(it)) {
                        count++
                    }
                }
                if (count > 0) {
                    it
                } else {
                    // Throwing inside the map ends the retry stream with this error, which skips
                    // further retries and goes straight to errorHandler.
                    throw it
                }
            }

            // with interval :
            // if maximum number of retries is reached then call onError
            // else call onNext to retrying with new Observable
            Observables.zip(errorsOftenInterval, Observable.rangeLong(0, maxRetries + 1)) { e, count ->
                if (count >= maxRetries) {
                    // With maxRetries 3 the range gives 0..3, so errors with counts 0, 1 and 2 are
                    // retried and the fourth error, count 3, is passed on to errorHandler.
                    throw e
                }
                // The value is only a trigger; flatMap turns it into a timer so resubscription
                // waits interval units.
                Unit
            }.flatMap { Observable.timer(interval, unit) }
        }.onErrorReturn(errorHandler)
    }
}

// use when using func1 on observable
fun <T, S> Observable<T>.transactionRealm(
    rxRealm: Realm,
    stateReducer: (Realm, T) -> S
): Observable<S> {
    // Realm instances are bound to one thread, so the async transaction is started from the main
    // thread, where its success and error callbacks are delivered.
    return this.observeOn(AndroidSchedulers.mainThread())
        .flatMap { value ->
            return@flatMap Observable.create<S> { emitter ->
                var result: S? = null
                rxRealm.executeTransactionAsync({ realm ->
                    val thread = Thread.currentThread()
                    DLogD("threand name " + thread.name)
                    // The reducer runs on Realm's background thread with its own Realm instance;
                    // its result is kept in a local and emitted only once the commit succeeds.
                    result = stateReducer(realm, value)
                }, {
                    @Suppress("UNCHECKED_CAST")
                    emitter.onNext(result as S)
                    emitter.onComplete()
                }, { error -> emitter.onError(error) })
            }
        }
}

// use when using func1 on flowable
fun <T, S> Flowable<T>.transactionRealm(
    rxRealm: Realm,
    stateReducer: (Realm, T) -> S
): Flowable<S> {
    return this.run {
        // No thread switch is made here, so the transaction starts on whichever thread upstream
        // emits from.
        flatMap { value ->
            return@flatMap Flowable.create<S>({ emitter: FlowableEmitter<S> ->
                var result: S? = null
                rxRealm.executeTransactionAsync({ realm ->
                    result = stateReducer(realm, value)
                }, {
                    @Suppress("UNCHECKED_CAST")
                    emitter.onNext(result as S)
                    emitter.onComplete()
                }, { error -> emitter.onError(error) })
            }, BackpressureStrategy.BUFFER)
        }
    }

}

// work on io, results on the main thread
fun <T> Observable<T>.with(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
