package ma

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

// RxJava's Single under the name its callers use, with the members the dashboard pages call:
// d = subscribeOn, a = observeOn, b = subscribe.
typealias b_2<T> = Single<T>

fun <T : Any> Single<T>.d(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)
fun <T : Any> Single<T>.a(scheduler: Scheduler): Single<T> = observeOn(scheduler)
fun <T : Any> Single<T>.b(observer: SingleObserver<in T>) = subscribe(observer)
