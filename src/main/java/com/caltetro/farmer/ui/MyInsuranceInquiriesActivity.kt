/*
 * Lists the user's insurance inquiries, reloading the list in onResume and on each
 * pull-to-refresh. Each load disables the pull and shows the progress indicator, then asks for the
 * list on an io thread. The answer goes to InsuranceInquiriesResultHandler 0 on success or 1 on
 * failure, on the main thread. All observers stay in compositeDisposable until onDestroy disposes
 * them.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.InsuranceInquiriesResultHandler
import app.ui.callbacks.InsuranceInquiryAdapter
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.MyInsuranceInquiriesClickListener
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityMyInsuranceInquiriesBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The user's insurance inquiries with their count, loaded each time the screen shows and on a pull; Add opens the form. */
class MyInsuranceInquiriesActivity : LocalizedActivity() {

    lateinit var binding: ActivityMyInsuranceInquiriesBinding
    val apiService: FarmApi by lazy { ServiceLocator.getFarmApi() }
    /**
     * The adapter starts with an empty list and is only created when first read.
     */
    val adapterProvider: Lazy<InsuranceInquiryAdapter> = lazy { InsuranceInquiryAdapter(ArrayList()) }
    val session: SessionPreferences by lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyInsuranceInquiriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnMyInsuranceInquiriesBack.setOnClickListener(MyInsuranceInquiriesClickListener(this, 0))
        binding.btnMyInsuranceInquiriesAdd.setOnClickListener(MyInsuranceInquiriesClickListener(this, 1))
        binding.swipeRefresh.setOnRefreshListener {
            // The pull's own spinner is cleared at once, leaving progressIndicator as the only
            // sign of loading.
            binding.swipeRefresh.isRefreshing = false
            loadInquiries()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so this is where the first load happens. Coming back
        // from the Add form reloads the list as well.
        loadInquiries()
    }

    /** Refresh stays off and the progress shows until the answer comes (the result handler undoes both). */
    fun loadInquiries() {
        // Disabling the pull stops a second pull from starting another request while this one is
        // out.
        binding.swipeRefresh.isEnabled = false
        binding.progressIndicator.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver(
            ResultConsumer({ InsuranceInquiriesResultHandler(this, 0).invoke(it) }, 16),
            ResultConsumer({ InsuranceInquiriesResultHandler(this, 1).invoke(it) }, 17)
        )
        apiService.getInsuranceApplyList(session.getAuthToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    fun updateCount(count: Int) {
        binding.txtMyInsuranceInquiriesCount.text = count.toString()
    }

    override fun onDestroy() {
        // Disposing ends any request still running, so its handler never reaches a destroyed
        // activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
