package app.mappers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

<<<<<<< HEAD
/** RxJava's I/O scheduler. */
object ResponseMapper {
    val scheduler: Scheduler get() = Schedulers.io()
=======
/** RxJava's I/O scheduler under the name the delete dialogs use. */
object ResponseMapper {
    val io: Scheduler get() = Schedulers.io()
>>>>>>> gA
}
