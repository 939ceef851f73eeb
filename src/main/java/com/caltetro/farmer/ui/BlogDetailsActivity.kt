/*
 * Reads the blog id from the intent, shows the progress indicator and requests the post with the
 * auth token and the app language. BlogDetailsResultHandler kind 0 handles the reply and kind 1 a
 * failure, each behind a ResultConsumer tagged 8 or 9. The back button uses ClickHandler kind 1,
 * and onDestroy disposes the pending request.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ClickHandler
import app.core.ApiConstants
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.BlogDetailsResultHandler
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ProviderFactory
import com.caltetro.farmer.databinding.ActivityBlogDetailsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** A blog post (extra "id"): title, date, rating, image and the HTML text. */
class BlogDetailsActivity : LocalizedActivity() {

    lateinit var binding: ActivityBlogDetailsBinding
    var blogId: String = ""
    /**
     * Built on first access from ProviderFactory.providerFour and cast to FarmApi; a result of
     * another type throws ClassCastException then.
     */
    val apiService: FarmApi by lazy { ProviderFactory.providerFour() as FarmApi }
    val session: SessionPreferences by lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, which is still sent as the id.
        blogId = intent.getStringExtra("id") ?: ""
        binding.btnBlogDetailsBack.setOnClickListener(ClickHandler(this, 1))
        // Shown before the request starts; this class does not hide it again.
        binding.progressIndicator.visibility = View.VISIBLE
        // Each lambda builds a new handler per call and passes it the emitted value or the error.
        val observer = ConsumerSingleObserver(
            ResultConsumer({ BlogDetailsResultHandler(this, 0).invoke(it) }, 8),
            ResultConsumer({ BlogDetailsResultHandler(this, 1).invoke(it) }, 9)
        )
        apiService.getBlogDetails(session.getAuthToken(), ApiConstants.getLanguage(this), blogId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
