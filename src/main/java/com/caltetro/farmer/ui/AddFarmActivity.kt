package com.caltetro.farmer.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.core.SessionPreferences
import app.network.FarmApi
import app.ui.callbacks.ActivityResultHandler
import app.ui.callbacks.CheckedChangeHandler
import app.ui.callbacks.LocalizedActivity
import app.ui.callbacks.ServiceLocator
import com.caltetro.farmer.databinding.ActivityAddFarmBinding
import com.caltetro.farmer.model.FarmDetails
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

/**
 * The farm form: a new farm (no extras) goes on to the map screen; an existing one ("farmId") is
 * filled from the server and saved here.
 */
class AddFarmActivity : LocalizedActivity() {

    lateinit var binding: ActivityAddFarmBinding
    val apiService: FarmApi by lazy { ServiceLocator.getFarmApi() }
    val sessionLazy: Lazy<SessionPreferences> = lazy { SessionPreferences(this) }
    val disposables = CompositeDisposable()
    lateinit var mapLauncher: ActivityResultLauncher<Intent>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /** The farm being edited, or null for a new farm. */
    var farmId: String? = null
    var farmDetails: FarmDetails? = null
    /** 10001 once the map screen was opened for a new farm. */
    var requestCode = 0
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
    var groundWaterWell: String
        get() = isGroundWaterWell
        @JvmName("setGroundWaterWellAlias") set(value) { isGroundWaterWell = value }
    var groundwaterWell: String
        get() = isGroundWaterWell
        set(value) { isGroundWaterWell = value }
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
    val compositeDisposable get() = disposables
    fun getFarmApi() = apiService
    fun setLoading(enabled: Boolean) = setViewsEnabled(enabled)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddFarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        farmId = intent.getStringExtra("farmId")
        mapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

        binding.toggleFarmingType.addOnButtonCheckedListener(CheckedChangeHandler(this, 0))
        binding.toggleIrrigationInfo.addOnButtonCheckedListener(CheckedChangeHandler(this, 1))
        binding.toggleGroundWaterWell.addOnButtonCheckedListener(CheckedChangeHandler(this, 2))
    }

    /** Enables or disables the form while a save runs. */
    fun setViewsEnabled(enabled: Boolean) {
        binding.btnAddFarmSubmit.isEnabled = enabled
        binding.editAddFarmSurveyNumber.isEnabled = enabled
        binding.editAddFarmVillage.isEnabled = enabled
        binding.editAddFarmAddress.isEnabled = enabled
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
