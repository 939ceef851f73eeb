/*
 * Prepares the process for the rest of the app. attachBaseContext installs secondary dex files on
 * devices older than Lollipop. onCreate then plants a Timber debug tree, initializes Places and
 * configures the QuickBlox SDK. That setup plugs preference-backed storages into QBSettings and
 * restores the API and chat endpoints and the last update time saved by an earlier run. It then
 * reloads a stored session and its parameters into SessionManager once and applies the stored
 * push-subscription settings.
 */
package com.caltetro.farmer.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.caltetro.farmer.R
import com.google.android.libraries.places.api.Places
import androidx.multidex.MultiDex
import com.google.gson.JsonSyntaxException
import com.quickblox.auth.session.QBSession
import com.quickblox.auth.session.QBSettings
import com.quickblox.core.ServiceZone
import com.quickblox.core.SubscribePushStrategy
import com.quickblox.core.account.model.QBAccountSettings
import com.quickblox.core.helper.Lo
import app.session.PrefsStore
import app.session.SessionConfig
import app.session.SessionManager
import app.session.SettingsUpdater
import app.session.JsonPrefs
import timber.log.Timber
import java.util.Date

/**
 * Installs MultiDex, plants the Timber tree and initializes Places and the QuickBlox SDK
 */
class CalteTroApp: Application() {

    /**
     * Runs before onCreate. On API 21 and later the VM loads all dex files itself, so only older
     * devices reach MultiDex.install.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // install the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application")
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            "VM has multidex support, MultiDex support library is disabled."
        } else {
            try {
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
                    // This returns from attachBaseContext itself, so the status log at the end is
                    // skipped.
                    return
                }
                MultiDex.install(this)
                "install done"
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any install error is rethrown as a RuntimeException, which stops app startup.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
        Log.i("MultiDex", status)
    }

    override fun onCreate() {
        super.onCreate()
        // plant the Timber tree
        val forest = Timber.Forest
        val tree: Timber.Tree = Timber.DebugTree()
        require(tree !== forest) { "Cannot plant Timber into itself." }
        // Timber updates its list and array snapshot under one lock.
        Timber.plant(tree)
        Places.initialize(this, "YOUR_PLACES_API_KEY")
        //initialize the quickblox sdk
        val settings = QBSettings.getInstance()
        val context = applicationContext
        val applicationId = getString(R.string.quick_blox_application_id)
        val authorizationKey = getString(R.string.quick_blox_authorization_key)
        val authorizationSecret = getString(R.string.quick_blox_authorization_secret)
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
        // The settings storage is assigned first because the push options at the end of onCreate
        // read from it again.
        settings.settingsStorage = PrefsStore(context)
        settings.applicationId = applicationId
        settings.authorizationKey = authorizationKey
        settings.authorizationSecret = authorizationSecret
        val appContext = context.applicationContext
        // The updater serves both as the auto-update mode and as the source of the stored
        // endpoints read next.
        val storage = SettingsUpdater(appContext, appContext.packageName)
        settings.autoUpdateMode = storage
        // restore the endpoints stored by an earlier run
        val endpoints = QBAccountSettings()
        val storedPrefs = storage.settings
        val apiDomain = storedPrefs.readString("qb_api_domain")
        val chatDomain = storedPrefs.readString("qb_chat_domain")
        endpoints.apiEndpoint = apiDomain
        endpoints.chatEndpoint = chatDomain
        // With no stored time the default 0 gives Date(0), the 1970 epoch, so lastUpdate always
        // gets a Date.
        val lastUpdateTime = storedPrefs.prefs.getLong("qb_last_update_time", 0L)
        storage.lastUpdate = Date(lastUpdateTime)
        val apiEndpoint = endpoints.apiEndpoint
        val automatic = ServiceZone.AUTOMATIC
        // Both restored endpoints are registered under ServiceZone.AUTOMATIC only.
        settings.apiDomains.put(automatic, apiEndpoint)
        val chatEndpoint = endpoints.chatEndpoint
        settings.chatDomains.put(automatic, chatEndpoint)
        Lo.g("Restored custom endpoints. ApiEndpoint: " + endpoints.apiEndpoint + ", ChatEndpoint: " + endpoints.chatEndpoint
                + ". lastUpdateTime: " + storage.lastUpdate)
        TextUtils.isEmpty(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        // restore the stored session and its parameters once
        val sessionManager = SessionManager.getInstance()
        // pendingUpdate is set to true at the end of this block, so a later pass with the same
        // SessionManager skips the restore.
        if (!sessionManager.pendingUpdate) {
            val sessionStorage = JsonPrefs(context)
            sessionManager.prefs = sessionStorage
            val sessionJson = sessionStorage.prefs.getString("qb_session", null)
            if (sessionJson != null) {
                try {
                    // Malformed session JSON is only printed, leaving activeSession as it was. The
                    // parameters parse below has no such catch, so bad JSON there throws out of
                    // onCreate.
                    sessionManager.activeSession = sessionStorage.gson.fromJson(sessionJson, QBSession::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            val parametersStorage = JsonPrefs(context, 1 == QBSettings.getInstance().storingMode)
            sessionManager.securePrefs = parametersStorage
            val parametersJson = parametersStorage.prefs.getString("qb_session_parameters", null)
            // A missing parameters entry sets session to null.
            sessionManager.session = if (parametersJson != null) parametersStorage.gson.fromJson(parametersJson, SessionConfig::class.java) else null
            sessionManager.pendingUpdate = true
        }
        // push subscription settings
        val settingsPrefs = settings.settingsStorage
        val subscriptionEnabling = settingsPrefs.readString("subscription_enabling")
        val showNotification: Boolean = settingsPrefs.prefs.getBoolean("show_notification_enabling", true)
        // The strategy is stored as an enum name and kept as its ordinal plus one, default 1. For
        // example, the enum's first constant gives 0 + 1 = 1 and the third gives 2 + 1 = 3.
        var subscribeStrategy = 1
        if (!TextUtils.isEmpty(subscriptionEnabling)) {
            subscribeStrategy = SubscribePushStrategy.valueOf(subscriptionEnabling).ordinal + 1
        }
        if (subscribeStrategy == 0) {
            throw IllegalArgumentException("SubscribePushStrategy should not be null.")
        }
        // Each setting is saved straight after it is assigned, so the two values are persisted in
        // separate saves.
        settings.subscribePushStrategy = subscribeStrategy
        settings.save()
        settings.showNotification = showNotification
        settings.save()
        // The account key is set from the same string resource as the authorization key.
        QBSettings.getInstance().accountKey = getString(R.string.quick_blox_authorization_key)
    }
}
