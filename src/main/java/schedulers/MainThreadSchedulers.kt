package schedulers

import io.reactivex.rxjava3.core.Scheduler

/** RxAndroid's main-thread scheduler under the name the registration screen uses. */
object MainThreadSchedulers {
    fun mainThread(): Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
}
