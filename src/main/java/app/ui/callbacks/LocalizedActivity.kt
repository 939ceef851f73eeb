package app.ui.callbacks

import android.content.Context
import android.content.Intent
import app.core.ApiConstants
import app.core.CallbackAdapter
import app.core.InAppUpdateManager
import app.core.LocaleHelper
import app.core.UpdateStateCallback
import androidx.appcompat.app.AppCompatActivity as HoldingActivity
import timber.log.Timber
import com.google.android.gms.tasks.TaskExecutors
import java.util.Locale

/**
 * Base activity that applies the stored app language and hooks the in-app update manager into the
 * lifecycle.
 */
abstract class LocalizedActivity : HoldingActivity() {

    /**
     * The locale has to be set here, before any resources load; applying it later would leave the
     * screen in the old language.
     */
    final override fun attachBaseContext(newContext: Context) {
        val language = Locale(ApiConstants.getLanguage(newContext))
        super.attachBaseContext(LocaleHelper.wrapContext(newContext, language))
    }

    // ==========================================
    // IN-APP UPDATE LIFECYCLE INTEGRATION
    // ==========================================

    // The InAppUpdateManager is created lazily on first use
    val lazyComponent: Lazy<InAppUpdateManager> = lazy { InAppUpdateManager(this) }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Makes sure the update manager exists
        lazyComponent.value
        // Listen for the result of the update flow (request code 500).
        if (requestCode == 500) {
            if (resultCode != RESULT_OK) {
                Timber.e("Update flow failed! Result code: $resultCode")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Check the update state again when coming back to the foreground
        val component = lazyComponent.value
        // Runs on every resume, so an update that finished or stalled in the background is picked
        // up again.
        val task = component.appUpdateManager.appUpdateInfo
        val listener = CallbackAdapter(UpdateStateCallback(component, 1), 0)
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the update manager's listener
        val component = lazyComponent.value
        val updateClient = component.appUpdateManager
        // Locks on the update client so unregistering cannot race with other access to its
        // listener registry.
        synchronized(updateClient) {
            updateClient.unregisterListener(component)
        }
    }
}
