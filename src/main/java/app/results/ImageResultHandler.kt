/*
 * Receives the image picker's result for the profile page. On success it stores the picked file on
 * the fragment in the slot chosen by pendingCount, loads the image into that slot's view, and
 * makes the slot's view icon open the image. A picker error is only logged, and any other result
 * code, such as a cancel, changes nothing.
 */
package app.results

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.content.ImageClickListener
import app.content.MyProfileFragment
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import timber.log.Timber
import utils.AppUtils
import java.io.File

/**
 * The image picker's answer on the profile page: the picked file fills the slot that pendingCount
 * names (1 photo, 2 Aadhaar card, 3 PAN card, 4 bank detail) and shows with its view icon.
 */
class ImageResultHandler(val fragment: MyProfileFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result must carry an intent with a Uri. Otherwise the !! operators
            // throw.
            val uri = result.data!!.data!!
            // The stored File is built from the Uri's path part alone.
            val file = File(uri.path!!)
            val binding = fragment.binding
            // Any pendingCount other than 1 to 3 falls into the bank-detail slot.
            val (image, viewIcon) = when (fragment.pendingCount) {
                1 -> { fragment.photoFile = file; binding.imgMyProfilePhoto to binding.imgMyProfileViewPhoto }
                2 -> { fragment.aadharFile = file; binding.imgMyProfileAadharCard to binding.imgMyProfileViewAadharCard }
                3 -> { fragment.panFile = file; binding.imgMyProfilePanCard to binding.imgMyProfileViewPanCard }
                else -> { fragment.bankFile = file; binding.imgMyProfileBankDetail to binding.imgMyProfileViewBankDetail }
            }
            AppUtils.loadImage(image, fragment.currentContext, uri.toString())
            viewIcon.visibility = View.VISIBLE
            // The index is pendingCount minus one: photo 0, Aadhaar 1, PAN 2, bank detail 3.
            viewIcon.setOnClickListener(ImageClickListener(fragment, uri, fragment.pendingCount - 1))
        } else if (result.resultCode == ImagePickerActivity.RESULT_ERROR) {
            // The message is read from the "extra.error" extra. If there is no intent, null is
            // logged.
            Timber.e(result.data?.getStringExtra("extra.error"))
        }
    }
}
