package disposables

/** RxJava's CompositeDisposable as the feedback page makes it (its int is unused). */
fun CompositeDisposable(kind: Int) = io.reactivex.rxjava3.disposables.CompositeDisposable()
