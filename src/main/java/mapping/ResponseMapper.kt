package mapping

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler. */
object ResponseMapper {
    val mapper: Scheduler get() = Schedulers.io()
    val DEFAULT: Scheduler get() = Schedulers.io()
}
