package mainthread

/** RxAndroid's schedulers under the package the profile page imports them from. */
typealias AndroidSchedulers = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
