package ua

/** RxJava's ConsumerSingleObserver (a Single's two-Consumer observer) under the name R8 gave it. */
typealias a_2<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
