/*
 * Opens ViewPhotoActivity when a photo is tapped in AddFarmActivity, passing the path of the image
 * Uri as the "url" extra. Every kind, including values other than the two named ones, starts the
 * same activity with the same extra.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.caltetro.farmer.ui.AddFarmActivity
import com.caltetro.farmer.ui.ViewPhotoActivity

class ViewPhotoClickListener(
    val activity: AddFarmActivity,
    val imageUri: Uri,
    val kind: Int
) : View.OnClickListener {
    companion object {
        private const val FARM_PHOTO = 0
        private const val FARM_DOCUMENT = 1
    }

    override fun onClick(unused: View) {
        when (kind) {
            FARM_PHOTO -> {
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                // path!! throws a NullPointerException when the Uri has no path, as with an opaque
                // Uri, so the click fails before the activity starts.
                intent.putExtra("url", imageUri.path!!)
                activity.startActivity(intent)
            }

            FARM_DOCUMENT -> {
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                intent.putExtra("url", imageUri.path!!)
                activity.startActivity(intent)
            }

            else -> {
                val intent = Intent(activity, ViewPhotoActivity::class.java)
                intent.putExtra("url", imageUri.path!!)
                activity.startActivity(intent)
            }
        }
    }
}
