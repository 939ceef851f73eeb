/*
 * Dispatches taps on the profile screen by a fixed clickId. Ids 0 to 3 open an image picker for
 * one of four slots (photo, Aadhaar, PAN, bank), and their results come back through
 * ProfileCallback with the same 0-based index. Id 4 validates the form, then sends a multipart
 * update built from the text inputs, the fragment's stored state, district and taluka ids and any
 * picked files. Ids 5 and up open an already stored image in ViewPhotoActivity. The update's
 * outcome is delivered to ProfileCallback codes 7 and 8, and its subscription is tracked in the
 * fragment's disposables.
 */
package app.content

import android.content.Intent
import android.os.Environment
import android.util.Patterns
import android.view.View
import com.caltetro.farmer.R
import com.caltetro.farmer.ui.ViewPhotoActivity
import com.bumptech.glide.ErrorUtils
import dialogs.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as ResultObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.AppUtils
import http.FileBodyFactory
import http.MediaTypeFactory
import http.RequestFactory
import app.content.CallbackForwarder as ConsumerAdapter
import app.content.ProfileLambda as ProfileCallback
import app.core.photoUrl
import app.core.preferences
import app.core.token
import app.network.updateProfile
import com.bumptech.glide.textOf
import dialogs.showDialog
import http.build
import http.cropEnabled
import http.outputDirectory
import http.show

/**
 * Click listener for Profile screen interactions
 * Handles image selection and profile update actions
 */
class ProfileClickListener(
    val fragment: MyProfileFragment,
    val clickId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickId) {
            // Pick the profile photo with a square crop
            0 -> {
                // pendingCount records the slot as clickId plus one (1 to 4), while
                // ProfileCallback receives the 0-based clickId, e.g. the Aadhaar slot stores 2 and
                // passes 1.
                fragment.pendingCount = 1
                val options = RequestFactory.createOptions(fragment)
                // getExternalFilesDir returns null when shared storage is not mounted, and the !!
                // then throws before the picker opens.
                options.outputDirectory = fragment.holdingActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                // Equal cropX and cropY give a 1:1 crop, so the profile photo always comes out
                // square; the document slots below set no crop values.
                options.cropX = 1.0f
                options.cropY = 1.0f
                options.cropEnabled = true
                options.build()
                options.show(ProfileCallback(fragment, 0))
            }

            // Pick the Aadhaar card image
            1 -> {
                fragment.pendingCount = 2
                val options = RequestFactory.createOptions(fragment)
                options.outputDirectory = fragment.holdingActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                // The document picker is configured only with an output directory, with no crop
                // settings.
                options.build()
                options.show(ProfileCallback(fragment, 1))
            }

            // Pick the PAN card image
            2 -> {
                fragment.pendingCount = 3
                val options = RequestFactory.createOptions(fragment)
                options.outputDirectory = fragment.holdingActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                options.build()
                options.show(ProfileCallback(fragment, 2))
            }

            // Pick the bank details image
            3 -> {
                fragment.pendingCount = 4
                val options = RequestFactory.createOptions(fragment)
                options.outputDirectory = fragment.holdingActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath
                options.build()
                options.show(ProfileCallback(fragment, 3))
            }

            // Validate and submit the profile
            4 -> {
                // Clear previous errors
                with(fragment.binding) {
                    // Setting every error to an empty string hides any message left from a
                    // previous attempt, so only the field that fails this time shows one.
                    firstNameLayout.error = ""
                    lastNameLayout.error = ""
                    emailLayout.error = ""
                    mobileLayout.error = ""
                    aadharLayout.error = ""
                    stateLayout.error = ""
                    districtLayout.error = ""
                    talukaLayout.error = ""

                    // Village and address are read here but never validated, and mobile and
                    // Aadhaar have no checks, so each of these is sent as typed, even when empty.
                    val firstName = ErrorUtils.textOf(firstNameInput)
                    val lastName = ErrorUtils.textOf(lastNameInput)
                    val mobile = ErrorUtils.textOf(mobileInput)
                    val email = ErrorUtils.textOf(emailInput)
                    val aadhar = ErrorUtils.textOf(aadharInput)
                    val village = ErrorUtils.textOf(villageInput)
                    val address = ErrorUtils.textOf(addressInput)

                    // Validate each field with specific error messages

                    when {
                        // The checks run in this order, and the first failure sets one error and
                        // returns from onClick; e.g. with an empty first name and no state chosen,
                        // only the first-name field is flagged.
                        firstName.isEmpty() -> {
                            firstNameLayout.isErrorEnabled = true
                            firstNameLayout.error = fragment.getString(R.string.message_firstname_missing)
                            return
                        }
                        lastName.isEmpty() -> {
                            lastNameLayout.isErrorEnabled = true
                            lastNameLayout.error = fragment.getString(R.string.message_lastname_missing)
                            return
                        }
                        email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                            emailLayout.isErrorEnabled = true
                            emailLayout.error = fragment.getString(R.string.message_email_invalid)
                            return
                        }
                        // State, district and taluka are checked through ids stored on the
                        // fragment rather than through text inputs, and an empty id counts as not
                        // chosen.
                        fragment.stateId.isEmpty() -> {
                            stateLayout.isErrorEnabled = true
                            stateLayout.error = fragment.getString(R.string.message_state_missing)
                            return
                        }
                        fragment.districtId.isEmpty() -> {
                            districtLayout.isErrorEnabled = true
                            districtLayout.error = fragment.getString(R.string.message_district_missing)
                            return
                        }
                        fragment.talukaId.isEmpty() -> {
                            talukaLayout.isErrorEnabled = true
                            talukaLayout.error = fragment.getString(R.string.message_taluka_missing)
                            return
                        }
                    }

                    // Connectivity is checked only after every field passes, so field errors still
                    // appear offline; when there is no network, a dialog is shown and the form
                    // stays enabled.
                    if (!AppUtils.isNetworkAvailable(fragment.holdingActivity)) {
                        DialogUtils.showDialog(
                            fragment.holdingActivity,
                            fragment.getString(R.string.message_no_internet_connection_title),
                            fragment.getString(R.string.message_no_internet_connection_description)
                        )
                        return
                    }

                    // Update UI state
                    fragment.setFieldsEnabled(false)
                    // The request built next sends every text value as a text/plain part, even
                    // empty optional ones. It adds an image part only for a slot whose file is set
                    // and passes null for the rest; e.g. with only panFile picked, just the
                    // docPanCard part is built.
                    progressBar.visibility = android.view.View.VISIBLE

                    // Prepare multipart request
                    val auth = fragment.apiService.updateProfile(
                        token = fragment.profileData.token(),
                        firstName = RequestFactory.createBody(firstName, MediaTypeFactory.parse("text/plain")),
                        lastName = RequestFactory.createBody(lastName, MediaTypeFactory.parse("text/plain")),
                        stateId = RequestFactory.createBody(fragment.stateId, MediaTypeFactory.parse("text/plain")),
                        districtId = RequestFactory.createBody(fragment.districtId, MediaTypeFactory.parse("text/plain")),
                        talukaId = RequestFactory.createBody(fragment.talukaId, MediaTypeFactory.parse("text/plain")),
                        name = RequestFactory.createBody(village, MediaTypeFactory.parse("text/plain")),
                        docAdharCard = RequestFactory.createBody(aadhar, MediaTypeFactory.parse("text/plain")),
                        email = RequestFactory.createBody(email, MediaTypeFactory.parse("text/plain")),
                        phoneNumber = RequestFactory.createBody(mobile, MediaTypeFactory.parse("text/plain")),
                        address = RequestFactory.createBody(address, MediaTypeFactory.parse("text/plain")),
                        profilePicture = fragment.photoFile?.let { file ->
                            MediaTypeFactory.createPart(
                                "profilePicture",
                                file.name,
                                FileBodyFactory(MediaTypeFactory.parse("image/*"), file, 0)
                            )
                        },
                        imageUpload = fragment.aadharFile?.let { file ->
                            MediaTypeFactory.createPart(
                                "docAdharCard",
                                file.name,
                                FileBodyFactory(MediaTypeFactory.parse("image/*"), file, 0)
                            )
                        },
                        fileUpload = fragment.panFile?.let { file ->
                            MediaTypeFactory.createPart(
                                "docPanCard",
                                file.name,
                                FileBodyFactory(MediaTypeFactory.parse("image/*"), file, 0)
                            )
                        },
                        docUpload = fragment.bankFile?.let { file ->
                            MediaTypeFactory.createPart(
                                "docBankDetial",
                                file.name,
                                FileBodyFactory(MediaTypeFactory.parse("image/*"), file, 0)
                            )
                        }
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // ConsumerSingleObserver calls its first consumer with the response on success
                    // and its second with the error, so ProfileCallback 7 receives the result and
                    // ProfileCallback 8 receives the failure.
                    val observer = ResultObserver(
                        ConsumerAdapter(ProfileCallback(fragment, 7), 14),
                        ConsumerAdapter(ProfileCallback(fragment, 8), 15)
                    )
                    // The Single is cold, so nothing is sent until this subscribe; the call runs
                    // on the io scheduler and both consumers run on the main thread.
                    auth.subscribe(observer)
                    // Keeping the observer in the fragment's composite means disposing that
                    // composite cancels the pending request and stops either callback from
                    // running.
                    fragment.disposables.add(observer)
                }
            }

            // Show the stored profile photo
            5 -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                // Unlike slots 0 to 3, which show a freshly picked local file, ids 5 to 7 and the
                // else branch show images already saved in the profile data.
                intent.putExtra("url", fragment.profileData.photoUrl())
                fragment.startActivity(intent)
            }

            // Show the stored Aadhaar card image
            6 -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                // A missing key yields an empty url, and toString turns the nullable result of
                // getString into a non-null String.
                intent.putExtra("url", fragment.profileData.preferences.getString("docAdharCard", "").toString())
                fragment.startActivity(intent)
            }

            // Show the stored PAN card image
            7 -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                intent.putExtra("url", fragment.profileData.preferences.getString("docPanCard", "").toString())
                fragment.startActivity(intent)
            }

            // Show the stored bank details image
            else -> {
                // The else branch handles clickId 8 and any other value not matched above, and
                // always opens the stored bank details image.
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                intent.putExtra("url", fragment.profileData.preferences.getString("docBankDetial", "").toString())
                fragment.startActivity(intent)
            }
        }
    }
}
