/*
 * Checks Google Play for a newer app version when an activity creates it, and drives the update
 * through the Play in-app update library. Construction reuses one process-wide update manager and
 * asks it for update info. The answer goes on the main thread to an UpdateStateCallback, which
 * picks a flow and calls startUpdateFlow. Install-state events come back through onStateUpdate,
 * and a finished flexible download is offered as a restart through an indefinite Snackbar whose
 * action calls completeUpdate.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.R
import com.google.android.material.snackbar.SnackbarContentLayout
import androidx.appcompat.app.AppCompatActivity as r_2
import com.google.android.play.core.appupdate.AppUpdateInfo as a_2
import com.google.android.play.core.appupdate.AppUpdateManager as d_2
import com.google.android.play.core.appupdate.AppUpdateOptions as l_2
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import app.core.CallbackAdapter as FunctionSuccessListener

class InAppUpdateManager(activity: LocalizedActivity) : InstallStateUpdatedListener {

    /**
     * Kept as an activity because startUpdateFlowForResult needs one to launch the Play flow and
     * receive its result. The constructor sets it from a non-null argument.
     */
    private val activity: r_2?
    val appUpdateManager: d_2
    val updateClient get() = appUpdateManager
    /**
     * Update type of the last startUpdateFlow call, where 0 is flexible and 1 is immediate as in
     * AppUpdateType; UpdateStateCallback reads it to choose between offering a restart and
     * resuming an immediate flow.
     */
    var resultCode: Int = 0

    init {
        val context: Context = activity
        this.activity = activity
        // Locking on the class means concurrent constructions create at most one manager; later
        // instances reuse shared, so all of them register on the same manager.
        val holder: d_2 = synchronized(InAppUpdateManager::class.java) {
            if (shared == null) {
                val applicationContext = activity.applicationContext
                // The application context keeps the long-lived shared manager from holding this
                // first activity; the activity itself is used only if that context is null.
                shared = AppUpdateManagerFactory.create(applicationContext ?: context)
            }
            shared!!
        }
        appUpdateManager = holder
        val updateInfoTask = appUpdateManager.appUpdateInfo
        val stateCallback = UpdateStateCallback(this, 0)
        val successListener = FunctionSuccessListener(stateCallback, 1)
        // The info arrives asynchronously; MAIN_THREAD makes the callback, and any flow or
        // Snackbar it starts, run on the UI thread.
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
        appUpdateManager.registerListener(this)
    }

    // A flexible update that finishes downloading offers the restart.
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        }
    }

    fun showRestartSnackbar() {
        // Throws if activity is null. From the decor view the walk only moves up through View
        // parents: a CoordinatorLayout or the android.R.id.content frame ends it at once, and
        // otherwise the last FrameLayout met is kept.
        var view: View? = activity!!.window.decorView
        val message = activity.getString(R.string.in_app_update_description)
        var parentGroup: ViewGroup? = null
        // Walk up to a CoordinatorLayout, falling back to the content frame
        while (true) {
            if (view is CoordinatorLayout) {
                parentGroup = view
                break
            }
            if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    parentGroup = view
                    break
                }
                parentGroup = view
            }
            if (view != null) {
                val parent = view.parent
                view = if (parent is View) parent else null
            }
            if (view == null) {
                break
            }
        }
        if (parentGroup == null) {
            // Snackbar.make needs a parent, so the walk must have met a CoordinatorLayout or
            // FrameLayout.
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val context = parentGroup.context
        val snackbar = Snackbar.make(parentGroup, message, Snackbar.LENGTH_INDEFINITE)
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until the user restarts; this local
        // is the duration applied at the end.
        var duration = -2
        snackbar.duration = -2
        val actionText = context.getString(R.string.label_restart)
        val clickListener = View.OnClickListener { appUpdateManager.completeUpdate() }
        // Assumes the snackbar's first child is its SnackbarContentLayout; any other layout makes
        // this cast throw.
        val actionView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
        // An empty label hides the action and removes its listener, so no blank button can call
        // completeUpdate.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, clickListener)
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
            snackbar.setAction(null, null)
        }
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(-1)
        val length = snackbar.duration
        // Only a timed length is adjusted for accessibility. From API 29 the system recommends a
        // timeout for text and icons, plus controls when there is an action. Before that, a bar
        // with an action stays indefinite while touch exploration is on.
        if (length != -2) {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val hasAction = !TextUtils.isEmpty(actionText)
            if (Build.VERSION.SDK_INT >= 29) {
                duration = accessibilityManager.getRecommendedTimeoutMillis(
                    length,
                    (if (hasAction) 4 else 0) or 1 or 2
                )
            } else if (!hasAction || !accessibilityManager.isTouchExplorationEnabled) {
                duration = length
            }
        }
        snackbar.duration = duration
        snackbar.show()
    }

    companion object {
        /** The Play Store's update manager, made once for the app; a test may put the library's FakeAppUpdateManager here first. */
        @JvmStatic
        var shared: d_2? = null

        @JvmStatic
        fun startUpdateFlow(manager: InAppUpdateManager, state: a_2?, type: Int) {
            val options = l_2.defaultOptions(type)
            val holdingActivity = manager.activity
            if (holdingActivity != null) {
                // The update manager launches a flow once per state, and only for an allowed type;
                // a null state launches nothing.
                if (state != null) {
                    // 500 is the request code the activity's onActivityResult receives when the
                    // Play flow ends.
                    manager.appUpdateManager.startUpdateFlowForResult(state, holdingActivity, options, 500)
                }
            }
            // Recorded even when nothing was launched, so later callbacks act on the last
            // requested type.
            manager.resultCode = type
        }
    }
}
