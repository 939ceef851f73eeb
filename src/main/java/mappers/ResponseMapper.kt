package mappers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler. */
object ResponseMapper {
    val INSTANCE: Scheduler get() = Schedulers.io()
}
