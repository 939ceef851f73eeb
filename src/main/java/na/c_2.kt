package na

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The Android main-thread scheduler under the name its callers use. */
object c_2 {
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
