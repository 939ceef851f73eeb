package observers

/** RxJava's ConsumerSingleObserver under the name the login, registration and profile screens use. */
typealias ResultObserver<T> = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<T>
