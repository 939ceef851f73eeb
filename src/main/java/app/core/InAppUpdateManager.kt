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
import androidx.appcompat.widget.q3_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji2.text.q_2
import app.ui.callbacks.ActionClickListener
import app.ui.callbacks.LocalizedActivity
import com.caltetro.farmer.R
import com.google.android.material.snackbar.SnackbarContentLayout
import e.c0_2
import e.r_2
import e8.a_2
import e8.b_2
import e8.d_2
import e8.l_2

class InAppUpdateManager(activity: LocalizedActivity) : g8.a_2 {

    private val activity: r_2?
    private val appUpdateManager: d_2
    var resultCode: Int = 0

    init {
        val context: Context = activity
        this.activity = activity
        // Lazily creates the shared holder once under a class lock, so concurrent constructions
        // reuse one instance.
        val holder: q3_2 = synchronized(b_2::class.java) {
            if (b_2.a == null) {
                val component = e3.c_2()
                val applicationContext = activity.applicationContext
                // Prefers the application context so the cached holder does not keep this activity
                // alive.
                val contextHolder = q_2(applicationContext ?: context, 0)
                component.b = contextHolder
                b_2.a = q3_2(contextHolder)
            }
            b_2.a
        }
        appUpdateManager = (holder.g as f8.c_2).zza() as d_2
        val updateInfoTask = appUpdateManager.a()
        val stateCallback = UpdateStateCallback(this, 0)
        val successListener = FunctionSuccessListener(stateCallback, 1)
        // The update check is asynchronous; its result reaches UpdateStateCallback with kind 0,
        // which picks a flow.
        updateInfoTask.c(a7.n_2.a, successListener)
        // Registers this manager as a listener, so later state changes are delivered to it.
        appUpdateManager.b(this)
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
        val inflater = LayoutInflater.from(context)
        val array: TypedArray = context.obtainStyledAttributes(a8.n_2.C)
        val resourceId = array.getResourceId(0, -1)
        val resourceId1 = array.getResourceId(1, -1)
        array.recycle()
        val layout = inflater.inflate(
            if (resourceId != -1 && resourceId1 != -1) R.layout.mtrl_layout_snackbar_include
            else R.layout.design_layout_snackbar_include,
            parentGroup,
            false
        ) as SnackbarContentLayout
        val snackbar = a8.n_2(context, parentGroup, layout, layout)
        (snackbar.i.getChildAt(0) as SnackbarContentLayout).messageView.text = message
        var duration = -2
        // A length of -2 keeps the snackbar shown until dismissed, so the accessibility timeout
        // branch below is skipped.
        snackbar.k = -2
        val actionText = context.getString(R.string.label_restart)
        val clickListener = UpdateClickListener(this, 0)
        val actionView = (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.B = true
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            actionView.setOnClickListener(ActionClickListener(3, snackbar, clickListener))
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
            snackbar.B = false
        }
        (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(-1)
        val snackbarManager = a8.p_2.b()
        val length = snackbar.k
        if (length != -2) {
            val accessibilityManager: AccessibilityManager = snackbar.A
            val hasAction = snackbar.B
            // On API 29 and newer the accessibility service may lengthen the timeout; on older
            // versions the length is kept unless touch exploration is on and an action exists.
            if (Build.VERSION.SDK_INT >= 29) {
                duration = accessibilityManager.getRecommendedTimeoutMillis(
                    length,
                    (if (hasAction) 4 else 0) or 1 or 2
                )
            } else if (!hasAction || !accessibilityManager.isTouchExplorationEnabled) {
                duration = length
            }
        }
        val callback = snackbar.t
        // Either refresh the shown record or queue a new one
        synchronized(snackbarManager.a) {
            if (snackbarManager.c(callback)) {
                val current = snackbarManager.c
                current.b = duration
                snackbarManager.b.removeCallbacksAndMessages(current)
                snackbarManager.f(snackbarManager.c)
            } else {
                val next = snackbarManager.d
                if (next != null && callback != null && next.a.get() === callback) {
                    snackbarManager.d.b = duration
                } else {
                    snackbarManager.d = a8.o_2(duration, callback)
                }
                val current = snackbarManager.c
                if (current == null || !snackbarManager.a(current, 4)) {
                    snackbarManager.c = null
                    snackbarManager.g()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startUpdateFlow(manager: InAppUpdateManager, state: a_2?, type: Int) {
            val options = l_2.a(type)
            val holdingActivity = manager.activity
            if (holdingActivity != null) {
                val starter = c0_2(21, holdingActivity)
                // The flag k stops the same state from launching the flow twice; a null state or
                // missing intent launches nothing.
                if (state != null && state.b(options) != null && !state.k) {
                    state.k = true
                    val intentSender = state.b(options).intentSender
                    (starter.b as Activity).startIntentSenderForResult(intentSender, 500, null, 0, 0, 0, null)
                }
            }
            // The type is recorded even when no flow started, and later callbacks act on this
            // value.
            manager.resultCode = type
        }
    }
}
