package mainthread

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The Android main-thread scheduler. */
object MainThreadScheduler {
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}

/** The Android main-thread scheduler, under the name the confirm handler imports. */
object MainThreadSchedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
