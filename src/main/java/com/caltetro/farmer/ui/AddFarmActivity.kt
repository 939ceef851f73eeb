/*
 * Builds the farm form and starts its network loads in onCreate, routing each answer and failure
 * to AddFarmHandler by a numbered kind. The soil-type list loads on every start. With no farmId
 * extra the state list loads; otherwise the farm's stored data loads. The chosen ids, toggle
 * values and three picked files sit in public fields, which the click, toggle, result and handler
 * objects read and write through their own property names. Every request observer joins
 * disposables, which onDestroy disposes.
 */
package com.caltetro.farmer.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.core.ApiConstants
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ActivityResultHandler
import app.ui.callbacks.AddFarmClickListener
import app.ui.callbacks.AddFarmHandler
import app.ui.callbacks.CheckedChangeHandler
import app.ui.callbacks.ConsumerCallbackAdapter
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ProviderFactory
import com.caltetro.farmer.databinding.ActivityAddFarmBinding
import com.caltetro.farmer.model.FarmDetails
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * The farm form: a new farm (no extras) goes on to the map screen; an existing one ("farmId") is
 * filled from the server and saved here.
 */
class AddFarmActivity : LocalizedActivity() {

    lateinit var binding: ActivityAddFarmBinding
    /**
     * Built on first use by calling ProviderFactory with 0 and casting the result. A result of
     * another type throws ClassCastException at that first use.
     */
    val apiService: FarmApi by lazy { ProviderFactory(0)() as FarmApi }
    /**
     * Built from this activity on the first value read, which happens in onCreate, not when the
     * object is constructed.
     */
    val sessionLazy: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val disposables = CompositeDisposable()
    /**
     * Both launchers are registered in onCreate, before the activity is started, as
     * registerForActivityResult requires. ActivityResultHandler kind 0 takes mapLauncher's result
     * and kind 1 takes resultLauncher's.
     */
    lateinit var mapLauncher: ActivityResultLauncher<Intent>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /** The farm being edited, or null for a new farm. */
    var farmId: String? = null
    var farmDetails: FarmDetails? = null
    /** 10001 once the map screen was opened for a new farm. */
    var requestCode = 0
    /**
     * These start empty and are set by outside objects through the aliases below.
     */
    var stateId = ""
    var districtId = ""
    var talukaId = ""
    var soilTypeId = ""
    var soilType = ""
    var farmingType = ""
    var irrigationInfo = ""
    var isGroundWaterWell = ""
    /** The slot the image picker was opened for: 1 photo, 2 7/12, 3 8-A. */
    var pendingImageType = 0
    var photoFile: File? = null
    var sevenTwelveFile: File? = null
    var eightAFile: File? = null

    // The other names the listeners give the members above.
    var selectedStateId: String
        get() = stateId
        set(value) { stateId = value }
    var selectedDistrictId: String
        get() = districtId
        set(value) { districtId = value }
    var selectedTalukaId: String
        get() = talukaId
        set(value) { talukaId = value }
    var soilTypeName: String
        get() = soilType
        set(value) { soilType = value }
    var selectedImageType: Int
        get() = pendingImageType
        set(value) { pendingImageType = value }
    var profilePictureFile: File?
        get() = photoFile
        set(value) { photoFile = value }
    var sevenTwelveImageFile: File?
        get() = sevenTwelveFile
        set(value) { sevenTwelveFile = value }
    var eightAImageFile: File?
        get() = eightAFile
        set(value) { eightAFile = value }
    /**
     * Aliases for disposables and apiService, so outside code adds its requests to the same
     * CompositeDisposable that onDestroy disposes.
     */
    val compositeDisposable get() = disposables
    fun getFarmApi() = apiService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddFarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the extra is absent, which selects the new-farm path below.
        farmId = intent.getStringExtra("farmId")
        // Registering later than the STARTED state would make registerForActivityResult throw
        // IllegalStateException.
        mapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

        // One class serves all five buttons; kinds 0 to 4 tell back, photo, 7/12, 8-A and submit
        // apart.
        binding.btnAddFarmBack.setOnClickListener(AddFarmClickListener(this, 0))
        binding.btnAddFarmPhoto.setOnClickListener(AddFarmClickListener(this, 1))
        binding.btnAddFarmSevenTwelve.setOnClickListener(AddFarmClickListener(this, 2))
        binding.btnAddFarmEightADoc.setOnClickListener(AddFarmClickListener(this, 3))
        binding.btnAddFarmSubmit.setOnClickListener(AddFarmClickListener(this, 4))
        // CheckedChangeHandler kinds 0, 1 and 2 route the farming-type, irrigation and
        // groundwater-well toggle groups.
        binding.toggleFarmingType.addOnButtonCheckedListener(CheckedChangeHandler(this, 0))
        binding.toggleIrrigationInfo.addOnButtonCheckedListener(CheckedChangeHandler(this, 1))
        binding.toggleGroundWaterWell.addOnButtonCheckedListener(CheckedChangeHandler(this, 2))

        // Read once here, so every request below sends the same language and token.
        val language = ApiConstants.getLanguage(this)
        val token = sessionLazy.value.getAuthToken()
        // The soil-type field is disabled and its progress shown before the request starts. Its
        // answer goes to kind 7 and its failure to kind 8.
        binding.layoutSoilType.isEnabled = false
        binding.progressSoilType.visibility = View.VISIBLE
        load(apiService.getSoilType(token, language), 7)
        // A new farm loads the state list with kinds 9 and 10. An existing farm instead loads its
        // data with kinds 3 and 4, and no state request is made here.
        if (farmId == null) {
            binding.layoutState.isEnabled = false
            binding.progressState.visibility = View.VISIBLE
            load(apiService.getAllStates(language), 9)
        } else {
            // The !! cannot throw, because this branch runs only after the null check on the main
            // thread.
            load(apiService.getFarmData(token, farmId!!, language), 3)
        }
    }

    /** Runs [request]; AddFarmHandler [kind] takes its answer and kind + 1 its failure. */
    private fun load(request: Single<*>, kind: Int) {
        // For example, kind 7 gives an observer whose success path runs AddFarmHandler 7 and whose
        // error path runs AddFarmHandler 8, and each adapter gets the same number. Kinds pair up
        // as an odd answer and the following even failure: 3/4, 5/6, 7/8, 9/10 and 11/12.
        val observer = ConsumerSingleObserver<Any>(
            ConsumerCallbackAdapter(AddFarmHandler(this, kind), kind),
            ConsumerCallbackAdapter(AddFarmHandler(this, kind + 1), kind + 1)
        )
        // The request runs on the io scheduler, and the consumers run on the main thread, where
        // they may touch views.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        // Added so onDestroy's dispose reaches requests still running; a result arriving after
        // that is not delivered.
        disposables.add(observer)
    }

    /**
     * These four entry points skip load and run the handlers directly, keeping its numbering: 5
     * and 6 for districts, 11 and 12 for talukas.
     */
    fun onDistrictResponse(result: Any) = AddFarmHandler(this, 5)(result)

    fun onDistrictError(throwable: Throwable) = AddFarmHandler(this, 6)(throwable)

    fun onTalukaResponse(result: Any) = AddFarmHandler(this, 11)(result)

    fun onTalukaError(throwable: Throwable) = AddFarmHandler(this, 12)(throwable)

    /** Enables or disables the form while a save runs. */
    fun setViewsEnabled(enabled: Boolean) {
        // Only these four views change; the toggle groups and the document buttons keep their
        // state during a save.
        binding.btnAddFarmSubmit.isEnabled = enabled
        binding.editAddFarmSurveyNumber.isEnabled = enabled
        binding.editAddFarmVillage.isEnabled = enabled
        binding.editAddFarmAddress.isEnabled = enabled
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so pending consumers are cut off first. Anything later
        // added to the disposed container is disposed at once.
        disposables.dispose()
        super.onDestroy()
    }
}
