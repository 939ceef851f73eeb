/*
 * Shows the user's loan inquiries. onResume calls loadInquiries, so the list reloads on the first
 * show and on every return to the screen, and a pull on swipeRefresh reloads it too. loadInquiries
 * disables refresh and fetches the list for the stored auth token on the io scheduler. Success and
 * failure go on the main thread to two LoanInquiriesResultHandler instances. Each request's
 * observer goes into compositeDisposable, which onDestroy disposes, so no pending answer is
 * delivered after the screen is gone. showInquiryCount writes the count into the header.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.LoanInquiriesResultHandler
import app.ui.callbacks.LoanInquiryAdapter
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.MyLoanInquiriesClickListener
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityMyLoanInquiriesBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The user's loan inquiries with their count, loaded each time the screen shows and on a pull; Add opens the form. */
class MyLoanInquiriesActivity : LocalizedActivity() {

    lateinit var binding: ActivityMyLoanInquiriesBinding
    /**
     * Resolved on first use, so the service lookup happens at the first load, not when the
     * activity is constructed.
     */
    val apiService: FarmApi by lazy { ServiceLocator.getFarmApi() }
    val adapterLazy: Lazy<Any?> = lazy { LoanInquiryAdapter(ArrayList()) }
    val session: SessionPreferences by lazy { SessionPreferences(this) }
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyLoanInquiriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnMyLoanInquiriesBack.setOnClickListener(MyLoanInquiriesClickListener(this, 0))
        binding.btnMyLoanInquiriesAdd.setOnClickListener(MyLoanInquiriesClickListener(this, 1))
        binding.swipeRefresh.setOnRefreshListener {
            // The pull spinner is cleared at once. While the request runs, loadInquiries keeps the
            // layout disabled instead, which also ignores further pulls.
            binding.swipeRefresh.isRefreshing = false
            loadInquiries()
        }
    }

    override fun onResume() {
        super.onResume()
        loadInquiries()
    }

    /** Refresh stays off until the answer comes (the result handler turns it on again). */
    fun loadInquiries() {
        binding.swipeRefresh.isEnabled = false
        val observer = ConsumerSingleObserver(
            ResultConsumer(LoanInquiriesResultHandler(this, 0), 20), ResultConsumer(LoanInquiriesResultHandler(this, 1), 21)
        )
        apiService.getLoanApplyList(session.getAuthToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Writes the count as decimal text, so 7 becomes "7".
     */
    fun showInquiryCount(count: Int) {
        binding.txtMyLoanInquiriesCount.text = count.toString()
    }

    override fun onDestroy() {
        // Disposing cancels delivery of any answer still pending, so neither result handler is
        // called after destruction.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
