package app.mappers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler under the name the delete dialogs use. */
object ResponseMapper {
    val io: Scheduler get() = Schedulers.io()
}
