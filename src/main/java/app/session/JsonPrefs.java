/*
 * Wraps a private SharedPreferences store, paired with a Gson instance, and can clear it. One
 * constructor always opens the plain store and gives Gson a fixed date format. The other may open
 * an encrypted store keyed by the application id, falling back to the plain store if creating it
 * throws. clear() empties whichever store was opened and applies the change asynchronously.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.auth.secure.SecurePreferences;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.core.helper.Lo;

public final class JsonPrefs {
   // 1 for the plain store, 0 for the store that may be secured; both clear alike.
   public final int mode;
   public final SharedPreferences prefs;
   public final Gson gson;

   public JsonPrefs(Context context) {
      this.mode = 1;
      // The store name is the package name, a dot, then the full class name, so both constructors
      // use the same name.
      String kPrefsName = String.format("%s.%s", new Object[]{context.getPackageName(), JsonPrefs.class.getName()});
      this.prefs = context.getSharedPreferences(kPrefsName, Context.MODE_PRIVATE);
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss z");
      this.gson = gsonBuilder.create();
   }

   public void clear() {
      switch(this.mode) {
         case 0: {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.clear();
            editor.apply();
            return;
         }
         default: {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.clear();
            editor.apply();
            return;
         }
      }
   }

   public JsonPrefs(Context context, boolean secure) {
      this.mode = 0;
      String kPrefsName = String.format("%s.%s", new Object[]{context.getPackageName(), JsonPrefs.class.getName()});
      SharedPreferences prefs = null;

      try {
         if(secure) {
            Lo.g("creating app secured preferences");
            SecurePreferences preferences = new SecurePreferences(context, QBSettings.getInstance().getApplicationId(), kPrefsName);
            prefs = preferences;
         } else {
            Lo.g("creating app unsecured preferences");
            prefs = context.getSharedPreferences(kPrefsName, Context.MODE_PRIVATE);
         }
      } catch (Exception error) {
         prefs = context.getSharedPreferences(kPrefsName, Context.MODE_PRIVATE);
         Lo.g("Couldn\'t create secure preferences :" + error.getMessage());
      }

      this.prefs = prefs;
      this.gson = new Gson();
   }
}
