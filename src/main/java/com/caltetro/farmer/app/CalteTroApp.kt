package com.caltetro.farmer.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import com.caltetro.farmer.R
import com.google.android.libraries.places.api.Places
import com.google.gson.t_2
import ed.c_2
import ed.d_2
import j9.a_2
import j9.b_2
import j9.f_2
import j9.g_2
import j9.h_2
import j9.i_2
import j9.n_2
import java.io.File
import java.util.Date
import kotlinx.coroutines.internal.j_2
import s6.p_2

/**
 * Installs MultiDex, plants the Timber tree and initializes Places and the QuickBlox SDK
 */
class CalteTroApp: Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // install the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application")
        // If the runtime already loads secondary dex files, nothing is installed and only the
        // status is logged.
        val status = if (i1.a_2.b) {
            "VM has multidex support, MultiDex support library is disabled."
        } else {
            try {
                // A Context without application info makes this throw a RuntimeException; that
                // case is treated as a test context and installation is skipped.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e)
                    null
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.")
                    // Returns early, so the closing status log never runs on this path.
                    return
                }
                i1.a_2.b(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
                "install done"
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any install failure stops startup, with the cause's message kept in the new
                // exception.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
        Log.i("MultiDex", status)
    }

    override fun onCreate() {
        super.onCreate()
        // plant the Timber tree
        val forest = d_2.a
        val tree: c_2 = ed.a_2()
        // Refuses to add the forest itself as a tree.
        require(tree !== forest) { "Cannot plant Timber into itself." }
        // The list and the array snapshot are updated under one lock, so readers of the array
        // never see a half-added tree.
        synchronized(d_2.b) {
            d_2.b.add(tree)
            d_2.c = d_2.b.toTypedArray()
        }
        Places.initialize(this, "YOUR_PLACES_API_KEY")
        //initialize the quickblox sdk
        val settings = i_2.b()
        val context = applicationContext
        val applicationId = getString(R.string.quick_blox_application_id)
        val authorizationKey = getString(R.string.quick_blox_authorization_key)
        val authorizationSecret = getString(R.string.quick_blox_authorization_secret)
        // These checks throw before any value is written into the settings, so a failure leaves
        // them unchanged.
        if (context == null) {
            throw NullPointerException("context must not be null")
        }
        if (applicationId == null) {
            throw NullPointerException("applicationId must not be null")
        }
        if (authorizationKey == null) {
            throw NullPointerException("authorizationKey must not be null")
        }
        if (authorizationSecret == null) {
            throw NullPointerException("authorizationSecret must not be null")
        }
        context.applicationContext
        settings.l = a_2(context)
        settings.a = applicationId
        settings.b = authorizationKey
        settings.c = authorizationSecret
        val appContext = context.applicationContext
        val storage = h_2(appContext, appContext.packageName)
        settings.k = storage
        // restore the endpoints stored by an earlier run
        val endpoints = o9.a_2()
        val storedPrefs = storage.c
        val apiDomain = storedPrefs.a("qb_api_domain")
        val chatDomain = storedPrefs.a("qb_chat_domain")
        endpoints.c(apiDomain)
        endpoints.d(chatDomain)
        val lastUpdateTime = storedPrefs.b.getLong("qb_last_update_time", 0L)
        storage.b = Date(lastUpdateTime)
        val apiEndpoint = endpoints.a()
        val automatic = n9.b_2.AUTOMATIC
        settings.f.put(automatic, apiEndpoint)
        val chatEndpoint = endpoints.b()
        settings.g.put(automatic, chatEndpoint)
        g6.a_2.e("Restored custom endpoints. ApiEndpoint: " + endpoints.a() + ", ChatEndpoint: " + endpoints.b()
                + ". lastUpdateTime: " + storage.b)
        TextUtils.isEmpty(p_2.i())
        // restore the stored session and its parameters once
        val sessionManager = f_2.a()
        // The flag makes this restore run only once, even if onCreate's path is reached again.
        if (!sessionManager.f) {
            val sessionStorage = n_2(context)
            sessionManager.c = sessionStorage
            val sessionJson = sessionStorage.b.getString("qb_session", null)
            if (sessionJson != null) {
                try {
                    a.d_2.u(sessionStorage.c.b(b_2::class.java, sessionJson))
                } catch (e: t_2) {
                    e.printStackTrace()
                }
            }
            val parametersStorage = n_2(context, r.h_2.a(1, i_2.b().m))
            sessionManager.d = parametersStorage
            val parametersJson = parametersStorage.b.getString("qb_session_parameters", null)
            // With no saved parameters, this is set to null rather than left at an earlier value.
            sessionManager.a = if (parametersJson != null) parametersStorage.c.b(g_2::class.java, parametersJson) else null
            sessionManager.f = true
        }
        // push subscription settings
        val settingsPrefs = settings.l
        val subscriptionEnabling = settingsPrefs.a("subscription_enabling")
        val showNotification: Boolean = settingsPrefs.b.getBoolean("show_notification_enabling", true)
        // Defaults to 1 when no subscription setting is stored. A parsed value of 0 is rejected
        // just below.
        var subscribeStrategy = 1
        if (!TextUtils.isEmpty(subscriptionEnabling)) {
            subscribeStrategy = j_2.w(subscriptionEnabling)
        }
        if (subscribeStrategy == 0) {
            throw IllegalArgumentException("SubscribePushStrategy should not be null.")
        }
        settings.d = subscribeStrategy
        // Runs after each field is set, so both the strategy and the notification flag go through
        // it.
        settings.c()
        settings.e = showNotification
        settings.c()
        i_2.b().j = getString(R.string.quick_blox_authorization_key)
    }
}
