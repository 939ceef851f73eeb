/*
 * Checks under Robolectric that the application's onCreate sets up the QuickBlox settings and the
 * session manager from stored preferences. One test starts from empty storage and expects the
 * default domains, the always-subscribe push strategy and a pending update with no sessions. The
 * other first writes domains, a last-update time, session JSON and push settings into three
 * preference files, then expects each to be restored. Both set SessionManager.sharedInstance to
 * null before calling onCreate again, since Robolectric has already run it once.
 */
package com.caltetro.farmer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quickblox.auth.session.QBSettings;
import com.quickblox.core.ServiceZone;
import com.quickblox.core.SubscribePushStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class CalteTroAppTest {

   @Test
   public void startsWithDefaultsWhenNothingIsStored() {
      CalteTroApp app = (CalteTroApp) RuntimeEnvironment.getApplication();
      SessionManager.sharedInstance = null;
      app.onCreate();
      QBSettings settings = QBSettings.getInstance();
      assertEquals("https://api.quickblox.com", settings.apiDomains.get(ServiceZone.AUTOMATIC));
      assertEquals("chat.quickblox.com", settings.chatDomains.get(ServiceZone.AUTOMATIC));
      assertEquals(app.getString(com.caltetro.farmer.R.string.quick_blox_application_id), settings.getApplicationId());
      // subscribePushStrategy holds the strategy's ordinal shifted by one, so the expected value
      // is computed the same way.
      assertEquals(SubscribePushStrategy.ALWAYS.ordinal() + 1, settings.subscribePushStrategy);
      assertTrue(SessionManager.getInstance().pendingUpdate);
      assertNull(SessionManager.getInstance().activeSession);
      assertNull(SessionManager.getInstance().session);
   }

   @Test
   public void restoresTheDomainsSessionAndPushSettingsOfAnEarlierRun() {
      CalteTroApp app = (CalteTroApp) RuntimeEnvironment.getApplication();
      String appId = app.getString(com.caltetro.farmer.R.string.quick_blox_application_id);
      // The file names are built from the package name, so they match the application id of the
      // test build.
      app.getSharedPreferences("QBSettings-" + app.getPackageName(), Context.MODE_PRIVATE).edit()
            .putString("qb_api_domain", "https://api.example.test")
            .putString("qb_chat_domain", "chat.example.test")
            .putLong("qb_last_update_time", 1000L).commit();
      app.getSharedPreferences(app.getPackageName() + ".app.session.JsonPrefs", Context.MODE_PRIVATE).edit()
            .putString("qb_session", "{\"token\":\"abc\"}")
            .putString("qb_session_parameters", "{\"provider\":\"firebase_phone\",\"accessToken\":\"t1\"}").commit();
      app.getSharedPreferences(app.getPackageName() + ".app.session.PrefsStore", Context.MODE_PRIVATE).edit()
            .putString("subscription_enabling", "NEVER")
            .putBoolean("show_notification_enabling", false).commit();
      SessionManager.sharedInstance = null;

      app.onCreate();

      QBSettings settings = QBSettings.getInstance();
      assertEquals("https://api.example.test", settings.apiDomains.get(ServiceZone.AUTOMATIC));
      assertEquals("chat.example.test", settings.chatDomains.get(ServiceZone.AUTOMATIC));
      // The stored 1000 comes back as a Date of 1000 ms, so the value is read as milliseconds.
      assertEquals(1000L, settings.autoUpdateMode.lastUpdate.getTime());
      assertEquals(appId, settings.getApplicationId());
      // Both tokens come from the JSON strings written above, so each session entry is parsed, not
      // kept as text.
      assertEquals("abc", SessionManager.getInstance().activeSession.token);
      assertEquals("t1", SessionManager.getInstance().session.accessToken);
      assertEquals(SubscribePushStrategy.NEVER.ordinal() + 1, settings.subscribePushStrategy);
      assertEquals(false, settings.showNotification);
   }
}
