package threading

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler. */
object WorkerSchedulers {
    val background: Scheduler get() = Schedulers.io()
}
