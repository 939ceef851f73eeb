package app.ui.callbacks

import android.content.Intent
import android.os.Environment
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.AddFarmMapActivity
import com.caltetro.farmer.ui.ViewPhotoActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import utils.AppUtils
import dialogs.DialogUtils
import app.imagepicker.ImagePickerOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import dialogs.showAlert

/**
 * One listener type serves every control on the add-farm screen; the action code chosen at
 * construction decides what a click does, so each view needs its own instance with the right code.
 */
class AddFarmClickListener(
    val activity : AddFarmActivity,
    val action : Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (action) {
            0->{
                // back
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1->{
                // The pending image type is set before the picker opens so the result, which
                // arrives later through the handler, can be matched to the slot that asked for it;
                // codes 1, 2 and 3 here pair with handler codes 0, 1 and 2.
                activity.pendingImageType = 1
                val picker = ImagePickerOptions(activity)
                // This throws if shared storage is unavailable, since getExternalFilesDir can
                // return null.
                picker.directory = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                // A 1 by 1 crop ratio forces a square image for every picked photo or document.
                picker.cropX = 1f
                picker.cropY = 1f
                picker.crop = true
                picker.create()
                picker.start(AddFarmHandler(activity, 0))
            }
            2->{
                activity.pendingImageType = 2
                val picker = ImagePickerOptions(activity)
                picker.directory = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                picker.cropX = 1f
                picker.cropY = 1f
                picker.crop = true
                picker.create()
                picker.start(AddFarmHandler(activity, 1))
            }
            3->{
                activity.pendingImageType = 3
                val picker = ImagePickerOptions(activity)
                picker.directory = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                picker.cropX = 1f
                picker.cropY = 1f
                picker.crop = true
                picker.create()
                picker.start(AddFarmHandler(activity, 2))
            }
            4->{
                // submit
                activity.binding.apply {
                    // Earlier errors are wiped first so a field fixed since the last attempt stops
                    // showing its old message.
                    tvSurveyNumber.setError("");
                    tvVillageName.setError("");
                    tvAddress.setError("");
                    tvState.setError("");
                    tvDistrict.setError("");
                    tvTaluka.setError("");
                    tvFarmingType.setError("");

                    val surveyNumber = com.bumptech.glide.c_2.B(editAddFarmSurveyNumber)
                    val villageName = com.bumptech.glide.c_2.B(editAddFarmVillage)
                    val address = com.bumptech.glide.c_2.B(editAddFarmAddress)
                    var errorMessage = "";
                    // Checks stop at the first missing field, so only one error is shown per tap,
                    // in the order survey number, state, district, taluka.
                    if (surveyNumber.isEmpty()) {
                        errorMessage = activity.getString(R.string.message_survey_number_missing)
                        tvSurveyNumber.setErrorEnabled(true)
                        tvSurveyNumber.error = errorMessage
                        return
                    } else if (activity.stateId.isEmpty()) {
                        errorMessage = activity.getString(R.string.message_state_missing)
                        tvState.setErrorEnabled(true)
                        tvState.error = errorMessage
                        return
                    } else if (activity.districtId.isEmpty()) {
                        errorMessage = activity.getString(R.string.message_district_missing)
                        tvDistrict.setErrorEnabled(true)
                        tvDistrict.error = errorMessage
                        return
                    } else if (activity.talukaId.isEmpty()) {
                        errorMessage = activity.getString(R.string.message_taluka_missing)
                        tvTaluka.setErrorEnabled(true)
                        tvTaluka.error = errorMessage
                        return
                    }

                    // a new farm is placed on the map first
                    if (activity.farmId == null) {
                        // The request code marks that the map screen was opened for a new farm, so
                        // the result coming back through the launcher can be told apart.
                        activity.requestCode = 10001
                        val intent = Intent(activity, AddFarmMapActivity::class.java)
                        // The map screen sends the Aadhaar number the session holds with the farm.
                        intent.putExtra("adharNumber", activity.sessionLazy.value.prefs.getString("adharNumber", ""))
                        intent.putExtra("villageName", villageName)
                        intent.putExtra("address", address)
                        intent.putExtra("farmName", surveyNumber)
                        intent.putExtra("stateID", activity.stateId)
                        intent.putExtra("districtID", activity.districtId)
                        intent.putExtra("talukaID", activity.talukaId)
                        intent.putExtra("soilTypeId", activity.soilTypeId)
                        intent.putExtra("soilType", activity.soilType)
                        intent.putExtra("farmingType", activity.farmingType)
                        intent.putExtra("irrigationInfo", activity.irrigationInfo)
                        intent.putExtra("isGroundWaterWell", activity.isGroundWaterWell)
                        // Files travel as absolute paths, and a null path is sent when no file was
                        // picked, so the map screen has to accept absent documents.
                        intent.putExtra("etract_7_12", activity.sevenTwelveFile?.absolutePath)
                        intent.putExtra("etract_8_a", activity.eightAFile?.absolutePath)
                        intent.putExtra("photo", activity.photoFile?.absolutePath)
                        activity.mapLauncher.launch(intent)
                        // A new farm is never uploaded from here; the upload path below runs only
                        // when a farm id already exists.
                        return
                    }
                    if (AppUtils.isNetworkAvailable(activity)) {
                        // The loader is made visible right after, so the request runs with the
                        // screen showing progress until a handler reacts.
                        activity.setViewsEnabled(false)
                        layoutLoader.visibility = View.VISIBLE

                        // Each file part is null when that file was never picked; a null part is
                        // passed through as is.
                        val partDoc7_12 = activity.sevenTwelveFile?.let {
                            val requestFile =
                                it.asRequestBody("image/*".toMediaTypeOrNull())
                            MultipartBody.Part.createFormData(
                                "etract_7_12",
                                it.name,
                                requestFile
                            )
                        }
                        val partDoc8A = activity.eightAFile?.let {
                            val requestFile =
                                it.asRequestBody("image/*".toMediaTypeOrNull())
                            MultipartBody.Part.createFormData(
                                "etract_8_a",
                                it.name,
                                requestFile
                            )
                        }
                        val partPhoto = activity.photoFile?.let {
                            val requestFile =
                                it.asRequestBody("image/*".toMediaTypeOrNull())
                            MultipartBody.Part.createFormData(
                                "photo",
                                it.name,
                                requestFile
                            )
                        }
                        // Handler codes 13 and 14 take the success and the failure outcome of the
                        // update.
                        val observer = ConsumerSingleObserver<Any?>(
                            AddFarmHandler(activity, 13),
                            AddFarmHandler(activity, 14)
                        )
                        // The text fields are read again here rather than reusing the values from
                        // the top, so any whitespace or handling applied there does not reach the
                        // upload.
                        activity.getFarmApi()
                            .updateFarm(
                                activity.sessionLazy.value.getAuthToken(),
                                activity.farmId!!.toRequestBody("text/plain".toMediaTypeOrNull()),
                                editAddFarmAddress.text.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                                editAddFarmSurveyNumber.text.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                                activity.farmingType.toRequestBody("text/plain".toMediaTypeOrNull()),
                                activity.irrigationInfo.toRequestBody("text/plain".toMediaTypeOrNull()),
                                activity.isGroundWaterWell.toRequestBody("text/plain".toMediaTypeOrNull()),
                                editAddFarmVillage.text.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                                activity.soilTypeId.toRequestBody("text/plain".toMediaTypeOrNull()),
                                partDoc7_12,
                                partDoc8A,
                                partPhoto
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer)
                        // The subscription is tracked so it can be disposed along with the
                        // activity, not left running after the screen is gone.
                        activity.compositeDisposable.add(observer)
                    } else {
                        DialogUtils.showAlert(
                            activity,
                            activity.getString(R.string.message_no_internet_connection_title),
                            activity.getString(R.string.message_no_internet_connection_description)
                        )
                    }
                }
            }
            5->{
                // view farm photo
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                // These view actions assume the farm details were loaded; with none loaded the
                // non-null assertion throws.
                intent.putExtra("url", activity.farmDetails!!.photo)
                activity.startActivity(intent)
            }
            6->{
                // view doc#7/12
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                intent.putExtra("url", activity.farmDetails!!.sevenTwelveDoc)
                activity.startActivity(intent)
            }
            else->{
                // view doc#8/a
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                intent.putExtra("url", activity.farmDetails!!.eightADoc)
                activity.startActivity(intent)
            }
        }
    }
}
