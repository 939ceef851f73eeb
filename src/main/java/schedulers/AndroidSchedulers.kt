package schedulers

import io.reactivex.rxjava3.core.Scheduler

/** RxAndroid's main-thread scheduler under the names the login and registration screens use. */
object AndroidSchedulers {
    fun mainThread(): Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
}

object MainThreadSchedulers {
    fun mainThread(): Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
}
