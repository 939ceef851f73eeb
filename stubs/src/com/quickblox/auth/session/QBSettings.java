// Stand-in for the QuickBlox SDK's QBSettings (the SDK is served by no registry here): the members
// that CalteTroApp and app.session call, keeping the settings in memory and in the settings store.
package com.quickblox.auth.session;

import android.content.SharedPreferences;

import com.quickblox.core.ServiceZone;
import com.quickblox.core.SubscribePushStrategy;

import java.util.HashMap;
import java.util.Map;

import app.session.PrefsStore;
import app.session.SettingsUpdater;

public final class QBSettings {
   private static QBSettings instance;

   private String applicationId;
   public String authorizationKey;
   public String authorizationSecret;
   public String accountKey;
   public final Map<ServiceZone, String> apiDomains = new HashMap<>();
   public final Map<ServiceZone, String> chatDomains = new HashMap<>();
   public PrefsStore settingsStorage;
   public SettingsUpdater autoUpdateMode;
   /** SubscribePushStrategy's ordinal plus one; 0 is none. */
   public int subscribePushStrategy;
   public boolean showNotification = true;
   /** 1 stores the session parameters in SecurePreferences. */
   public int storingMode;

   public static synchronized QBSettings getInstance() {
      if (instance == null) {
         instance = new QBSettings();
      }
      return instance;
   }

   /** Also the password of the secured session store. */
   public String getApplicationId() {
      return applicationId;
   }

   public void setApplicationId(String applicationId) {
      this.applicationId = applicationId;
   }

   /** Writes the push settings into the settings store. */
   public void save() {
      SharedPreferences.Editor editor = settingsStorage.prefs.edit();
      if (subscribePushStrategy != 0) {
         settingsStorage.writeString("subscription_enabling", SubscribePushStrategy.values()[subscribePushStrategy - 1].name(), editor);
      }
      editor.putBoolean("show_notification_enabling", showNotification);
      editor.apply();
   }
}
