package ab

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler, under the name the feedback form uses. */
object ResponseMapper {
    val scheduler: Scheduler get() = Schedulers.io()
}
