package com.caltetro.farmer.ui

import android.os.Bundle
import app.network.FarmApi
import app.ui.callbacks.CropPetsDiseasesProvider
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.PestDiseaseAdapter
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityFarmCropPetsDiseasesBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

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
    val pestDiseaseAdapterLazy: Lazy<Any> = lazy(CropPetsDiseasesProvider(this, 0))

    fun pestDiseaseAdapter(): PestDiseaseAdapter = pestDiseaseAdapterLazy.value as PestDiseaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmCropPetsDiseasesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId") ?: ""
        showPests = intent.getBooleanExtra("isPest", true)
        binding.txtFarmCropPetsDiseasesTitle.text = intent.getStringExtra("title")
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
