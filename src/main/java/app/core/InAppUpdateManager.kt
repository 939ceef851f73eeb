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

class InAppUpdateManager(activity: LocalizedActivity) : InstallStateUpdatedListener {

    private val activity: r_2?
    val appUpdateManager: d_2
    var resultCode: Int = 0

    init {
        val context: Context = activity
        this.activity = activity
        appUpdateManager = AppUpdateManagerFactory.create(context)
        val updateInfoTask = appUpdateManager.appUpdateInfo
        val stateCallback = UpdateStateCallback(this, 0)
        val successListener = CallbackAdapter(stateCallback, 1)
        // The update check is asynchronous; its result reaches UpdateStateCallback with kind 0,
        // which picks a flow.
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
        // Registers this manager as a listener, so later state changes are delivered to it.
        appUpdateManager.registerListener(this)
    }

    // A flexible update that finishes downloading offers the restart.
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        }
    }

    fun showRestartSnackbar() {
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
            // Reached only when no CoordinatorLayout or FrameLayout exists above the decor view.
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val context = parentGroup.context
        val snackbar = Snackbar.make(parentGroup, message, Snackbar.LENGTH_INDEFINITE)
        val actionText = context.getString(R.string.label_restart)
        val clickListener = View.OnClickListener { appUpdateManager.completeUpdate() }
        snackbar.setAction(actionText, clickListener)
        snackbar.setActionTextColor(-1)
        snackbar.show()
    }

    companion object {
        @JvmStatic
        fun startUpdateFlow(manager: InAppUpdateManager, state: a_2?, type: Int) {
            val options = l_2.defaultOptions(type)
            val holdingActivity = manager.activity
            if (holdingActivity != null) {
                // The update manager launches a flow once per state, and only for an allowed type;
                // a null state launches nothing.
                if (state != null) {
                    manager.appUpdateManager.startUpdateFlowForResult(state, holdingActivity, options, 500)
                }
            }
            // The type is recorded even when no flow started, and later callbacks act on this
            // value.
            manager.resultCode = type
        }
    }
}
