package app.network

/** RxJava's single observer of two consumers (success, error). */
typealias ResultObserver<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
