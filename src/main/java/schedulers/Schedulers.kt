package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's I/O scheduler, under the names the callers use. */
object BackgroundSchedulers {
    val IO: Scheduler get() = Schedulers.io()
}

object ResponseMapper {
    val io: Scheduler get() = Schedulers.io()
}

/** The Android main-thread scheduler, under the name the location lists import. */
object AndroidSchedulers {
    fun mainThread(): Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
}
