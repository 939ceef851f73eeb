package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** RxJava's I/O scheduler as the profile page reads it. */
object Schedulers {
    val io: Scheduler get() = RxSchedulers.io()
}
