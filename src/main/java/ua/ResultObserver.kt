package ua

/** RxJava's single observer of two consumers (success, error), under the name the feedback form uses. */
typealias ResultObserver<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
