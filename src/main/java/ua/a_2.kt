package ua

/** RxJava's single observer of two consumers under the name R8 gave it. */
typealias a_2<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
