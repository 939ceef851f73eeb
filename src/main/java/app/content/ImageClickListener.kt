/*
 * Starts ViewPhotoActivity for a locally picked image and passes its path as the "url" extra; all
 * four branches, including else, build and start the same intent, so the value of index does not
 * change the outcome.
 */
package app.content

import android.content.Intent
import android.net.Uri
import android.view.View
import com.caltetro.farmer.ui.ViewPhotoActivity

// Opens a freshly picked image full screen; index tells which image slot was tapped
class ImageClickListener(val fragment: MyProfileFragment, val preview: Uri, val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                intent.putExtra("url", preview.path!!)
                fragment.startActivity(intent)
            }
            1 -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                intent.putExtra("url", preview.path!!)
                fragment.startActivity(intent)
            }
            2 -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                intent.putExtra("url", preview.path!!)
                fragment.startActivity(intent)
            }
            else -> {
                val intent = Intent(fragment.holdingActivity, ViewPhotoActivity::class.java)
                intent.putExtra("url", preview.path!!)
                fragment.startActivity(intent)
            }
        }
    }

}
