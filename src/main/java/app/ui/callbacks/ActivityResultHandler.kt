/*
 * Routes activity results back into AddFarmActivity. Kind 0 closes the screen when the host's
 * stored request code is 10001 and the result is OK. Any other kind treats the result as an image
 * pick. For a pick, the host's selectedImageType is read at result time and chooses which of three
 * image slots receives the picked Uri. The chosen slot gets its File field set, its preview
 * ImageView updated and its view button shown, with a click listener built from the same Uri and
 * the slot's index.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.caltetro.farmer.ui.AddFarmActivity
import logging.AppLog
import java.io.File

/** ActivityResultCallback<ActivityResult> handlers used by AddFarmActivity. */
class ActivityResultHandler(private val host: AddFarmActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> { // finish() when request 10001 came back OK
                // An ActivityResult carries no request code, so the check reads host.requestCode;
                // a RESULT_OK while any other code is stored leaves the activity open.
                if (host.requestCode == 10001 && result.resultCode == Activity.RESULT_OK) host.finish()
            }
            else -> { // image picker result
                // Only RESULT_OK and 64 are handled; any other result code, such as a cancel,
                // changes nothing on the host.
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        // The !! makes an OK result without an Intent or Uri throw a
                        // NullPointerException here, before any slot is touched.
                        val data = result.data?.data!!
                        // A selectedImageType other than 1, 2 or 3 leaves every slot unchanged.
                        when (host.selectedImageType) {
                            1 -> {
                                AppLog.log("Profile Picture Image selected path : ${data.encodedPath}")
                                // The File is built from the Uri's path component, which the !!
                                // requires to be non-null.
                                host.profilePictureFile = File(data.path!!)
                                host.binding.imgProfilePicture.setImageURI(data)
                                host.binding.btnViewProfilePicture.visibility = View.VISIBLE
                                // Each slot passes its own index, 0, 1 or 2, with the Uri; picking
                                // again for the same slot replaces the earlier listener, since a
                                // view holds only one click listener.
                                host.binding.btnViewProfilePicture.setOnClickListener(
                                    ViewPhotoClickListener(host, data, 0)
                                )
                            }
                            2 -> {
                                AppLog.log("7/12 Image selected path : ${data.encodedPath}")
                                host.sevenTwelveImageFile = File(data.path!!)
                                host.binding.imgSevenTwelve.setImageURI(data)
                                host.binding.btnViewSevenTwelve.visibility = View.VISIBLE
                                host.binding.btnViewSevenTwelve.setOnClickListener(
                                    ViewPhotoClickListener(host, data, 1)
                                )
                            }
                            3 -> {
                                AppLog.log("8/A Image selected path : ${data.encodedPath}")
                                host.eightAImageFile = File(data.path!!)
                                host.binding.imgEightA.setImageURI(data)
                                host.binding.btnViewEightA.visibility = View.VISIBLE
                                host.binding.btnViewEightA.setOnClickListener(
                                    ViewPhotoClickListener(host, data, 2)
                                )
                            }
                        }
                    }
                    64 -> { // picker error
                        // Falls back to a fixed message when the result has no Intent or no
                        // "extra.error" string.
                        AppLog.log(result.data?.getStringExtra("extra.error") ?: "Unknown Error!")
                    }
                }
            }
        }
    }
}
