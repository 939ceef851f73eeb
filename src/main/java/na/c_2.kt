package na

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** RxAndroid's main-thread scheduler under the name R8 gave it: a() = AndroidSchedulers.mainThread(). */
object c_2 {
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
