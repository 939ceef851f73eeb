package oa

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

// RxJava's CompositeDisposable under the name its callers use (its int is unused), with the members the
// dashboard pages call: a = add, d = dispose, c = clear.
fun a_2(kind: Int) = CompositeDisposable()

fun CompositeDisposable.a(disposable: Disposable) = add(disposable)
fun CompositeDisposable.d() = dispose()
fun CompositeDisposable.c() = clear()
