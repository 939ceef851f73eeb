package mapping

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler under the name the login screen uses. */
object ResponseMapper {
    val DEFAULT: Scheduler get() = Schedulers.io()
}
