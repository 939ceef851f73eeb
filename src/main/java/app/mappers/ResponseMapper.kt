package app.mappers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler. */
object ResponseMapper {
    val scheduler: Scheduler get() = Schedulers.io()
}
