/*
 * Keeps a one-hour update interval and the time of the last fetch. For each fetched account
 * response it puts the API and chat endpoints under the automatic zone in the settings object,
 * then persists them with the fetch time to a per-application store.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.quickblox.auth.session.QBSettings;
import com.quickblox.core.ServiceZone;
import com.quickblox.core.account.model.QBAccountSettings;

public final class SettingsUpdater {
   public long updateInterval = 0L;
   public Date lastUpdate = new Date(0L);
   public final PrefsStore settings;

   public SettingsUpdater(Context context, String appId) {
      this.updateInterval = TimeUnit.HOURS.toMillis(1L);
      // Each application id gets its own store name, e.g. id 42 gives "QBSettings-42".
      String preferencesTag = "QBSettings-" + appId;
      this.settings = new PrefsStore(context.getApplicationContext(), preferencesTag);
   }

   public void saveDomains(QBSettings config, QBAccountSettings response) {
      this.lastUpdate = new Date();
      config.getClass();
      config.apiDomains.put(ServiceZone.AUTOMATIC, response.getApiEndpoint());
      config.chatDomains.put(ServiceZone.AUTOMATIC, response.getChatEndpoint());
      Date lastUpdate = this.lastUpdate;
      PrefsStore settings = this.settings;
      SharedPreferences.Editor e = settings.prefs.edit();
      settings.writeString("qb_api_domain", response.getApiEndpoint(), e);
      settings.writeString("qb_chat_domain", response.getChatEndpoint(), e);
      // The update time is saved as epoch milliseconds beside the endpoints in a single apply.
      e.putLong("qb_last_update_time", lastUpdate.getTime());
      e.apply();
   }
}
