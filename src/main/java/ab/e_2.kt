package ab

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler under the name its callers use: a = Schedulers.io(). */
object e_2 {
    val a: Scheduler get() = Schedulers.io()
}
