/*
 * Builds the pest or disease screen from its extras and asks the server once for the farm's pests
 * and diseases. The answer goes through PestDiseaseResultHandler 0 on success or 1 on failure, on
 * the main thread. Both the adapter and the session come from CropPetsDiseasesProvider, created
 * lazily on first read. The one observer is held in compositeDisposable until onDestroy.
 */
package com.caltetro.farmer.ui

import android.os.Bundle
import android.view.View
import app.core.ApiConstants
import app.core.ClickHandler
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.CropPetsDiseasesProvider
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.PestDiseaseAdapter
import app.ui.callbacks.PestDiseaseResultHandler
import app.ui.callbacks.ResultConsumer
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityFarmCropPetsDiseasesBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/** The pests or the diseases (extra "isPest") of a farm's crop (extras "farmId", "title"). */
class FarmCropPetsDiseasesActivity : LocalizedActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivityFarmCropPetsDiseasesBinding
    var farmId: String = ""
    /** Pests when true, diseases when false. */
    var showPests: Boolean = true
    val farmApiLazy: Lazy<FarmApi> = lazy { ServiceLocator.getFarmApi() }
    val compositeDisposable = CompositeDisposable()
    /**
     * The lazy value is typed Any, so pestDiseaseAdapter() has to cast it. A provider that yields
     * another type fails there with a ClassCastException.
     */
    val pestDiseaseAdapterLazy: Lazy<Any> = lazy(CropPetsDiseasesProvider(this, 0))
    /**
     * This value is also typed Any, and it is cast to SessionPreferences where onCreate reads the
     * token.
     */
    val sessionLazy: Lazy<Any> = lazy(CropPetsDiseasesProvider(this, 1))

    fun pestDiseaseAdapter(): PestDiseaseAdapter = pestDiseaseAdapterLazy.value as PestDiseaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmCropPetsDiseasesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId") ?: ""
        // A missing "isPest" extra means pests. The flag is not sent with the request; it stays on
        // the activity, which both result handlers receive.
        showPests = intent.getBooleanExtra("isPest", true)
        // A missing title leaves the text view blank, because a TextView shows null as empty text.
        binding.txtFarmCropPetsDiseasesTitle.text = intent.getStringExtra("title")
        binding.btnFarmCropPetsDiseasesBack.setOnClickListener(ClickHandler(this, 5))
        binding.progressIndicator.visibility = View.VISIBLE
        val observer = ConsumerSingleObserver(
            ResultConsumer({ PestDiseaseResultHandler(this, 0).invoke(it) }, 12),
            ResultConsumer({ PestDiseaseResultHandler(this, 1).invoke(it) }, 13)
        )
        // Here the farm id comes before the language, the reverse of the order used for the alert
        // request.
        farmApiLazy.value.getPestAndDiseases((sessionLazy.value as SessionPreferences).getAuthToken(), farmId, ApiConstants.getLanguage(this))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onDestroy() {
        // Disposing here ends the request if it is still running, so no handler runs against a
        // destroyed screen.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
