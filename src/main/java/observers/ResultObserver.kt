package observers

/** RxJava's single observer of two consumers (success, error), for any answer. */
typealias ResultObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Any>
