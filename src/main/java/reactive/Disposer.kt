package reactive

import io.reactivex.rxjava3.disposables.Disposable

/** Disposes a subscription that may be absent. */
object Disposer {
    fun dispose(disposable: Disposable?) = disposable?.dispose()
}
