package app.imagepicker

import android.content.Intent

import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener

/**
 * The answer of the provider chooser: a chosen provider becomes the options' provider and the
 * picker intent goes to the callback; no provider (cancelled) ends it there.
 */
class ProviderChooserCallback(val options: ImagePickerOptions, val callback: (Intent) -> Unit) : ResultListener<ImageProvider> {
    override fun onResult(t: ImageProvider?) {
        // Null means the chooser was dismissed. Nothing is picked and the callback never runs.
        if (t != null) {
            // Set before createIntent so the intent carries the chosen provider.
            options.imageProvider = t
            callback(options.createIntent())
        }
    }
}
