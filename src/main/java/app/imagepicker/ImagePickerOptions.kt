/*
 * Gathers image picker settings and turns them into a launch request for ImagePickerActivity.
 * Callers set the fields, then call create() and start(), which runs showProviderChooser. When
 * imageProvider is BOTH it shows a camera-or-gallery dialog. Otherwise it passes createIntent()'s
 * result straight to the callback, and createIntent copies the fields into a Bundle under fixed
 * "extra." keys.
 */
package app.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.caltetro.farmer.R
import com.github.dhaval2404.imagepicker.ImagePickerActivity

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

import com.github.dhaval2404.imagepicker.constant.ImageProvider

import com.github.dhaval2404.imagepicker.util.ChooserItemClickListener
import com.github.dhaval2404.imagepicker.util.CancelClickListener
import com.github.dhaval2404.imagepicker.util.DismissListener
import com.github.dhaval2404.imagepicker.util.ProviderClickListener

class ImagePickerOptions(activity: FragmentActivity) {
    /**
     * Kept as Activity, it serves as the Context for the intent, the inflater and the dialog
     * builder.
     */
    val activity: Activity = activity
    var imageProvider = ImageProvider.BOTH
    var crop = false
    var cropX = 0f
    var cropY = 0f
    var maxFileSize = 0L
    var saveDirectory: String? = null
    /**
     * This is a zero-length val array, so the mime type extra is always empty.
     */
    val mimeTypes = arrayOf<String>()

    // The names the add-farm screen gives the options: the folder, finishing the options, and
    // showing the chooser whose picked image's intent goes to [callback].
    var directory: String?
        get() = saveDirectory
        set(value) { saveDirectory = value }
    fun create() = this
    fun start(callback: (Intent) -> Unit) = showProviderChooser(callback)

    fun setMaxSizeToOneMb() {
        // 1024 * 1024 gives 1,048,576 bytes, computed as an Int and then widened to Long.
        this.maxFileSize = (1024 * 1024).toLong()
    }

    /**
     * Create [Intent] with arguments supplied to this builder.
     * Calling this method will automatically populate arguments to the target Intent
     */
    fun createIntent(): Intent {
        val intent = Intent(activity, ImagePickerActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("extra.image_provider", imageProvider)
        bundle.putStringArray("extra.mime_types", mimeTypes)
        bundle.putBoolean("extra.crop", crop)
        bundle.putFloat("extra.crop_x", cropX)
        bundle.putFloat("extra.crop_y", cropY)
        // The width and height limits are fixed at 0 here, and no field sets them.
        bundle.putInt("extra.max_width", 0)
        bundle.putInt("extra.max_height", 0)
        bundle.putLong("extra.image_max_size", maxFileSize)
        bundle.putString("extra.save_directory", saveDirectory)
        intent.putExtras(bundle)
        return intent
    }

    fun showProviderChooser(callback: (Intent) -> Unit) {
        if (imageProvider == ImageProvider.BOTH) {
            val chooserCallback = ProviderChooserCallback(this, callback)
            // It is inflated with no parent because the builder attaches it as the dialog's
            // content view.
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null)
            val builder = AlertDialogBuilder(activity)
            // The dialog is configured directly through the builder's parameters
            builder.setTitle(R.string.title_choose_image_provider)
            builder.setView(view)
            builder.setOnCancelListener(DismissListener(chooserCallback))
            builder.setNegativeButton(R.string.action_cancel, CancelClickListener(chooserCallback))
            builder.setOnDismissListener(ChooserItemClickListener())
            // show() returns the dialog that each row's click listener receives, so the rows are
            // wired only after it exists.
            val alertDialog = builder.show()
            // The !! throws if the layout lacks this row. The camera row passes 0 to its listener
            // and the gallery row passes 1.
            view.findViewById<View>(R.id.lytCameraPick)!!.setOnClickListener(
                ProviderClickListener(chooserCallback, alertDialog, 0)
            )
            view.findViewById<View>(R.id.lytGalleryPick)!!.setOnClickListener(
                ProviderClickListener(chooserCallback, alertDialog, 1)
            )
        } else {
            // With a single provider no chooser is needed, so the intent is built and handed on at
            // once.
            callback(createIntent())
        }
    }
}
