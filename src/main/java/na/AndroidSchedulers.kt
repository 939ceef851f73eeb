package na

import io.reactivex.rxjava3.core.Scheduler

/** The Android main-thread scheduler, under the name the feedback form uses: a(). */
object AndroidSchedulers {
    fun a(): Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
}
