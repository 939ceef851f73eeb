package ua

/** RxJava's single observer of two consumers under the name its callers use. */
typealias a_2<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
