/*
 * Holds a private SharedPreferences store, either named from the package and class or given by
 * name, and reads or writes string values. The mode records which constructor ran, but both
 * branches act the same, and missing keys read as an empty string.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

   // 0 for the package-named store, 1 for a store opened by name; both behave alike.
   public final int mode;
   public final SharedPreferences prefs;

   public PrefsStore(Context context) {
      this.mode = 0;
      this.prefs = context.getSharedPreferences(context.getPackageName() + "." + PrefsStore.class.getName(), Context.MODE_PRIVATE);
   }

   public PrefsStore(Context context, String name) {
      this.mode = 1;
      this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
   }

   /**
    * This only stages the value in the caller's editor, so the caller must apply or commit it.
    */
   public void writeString(String key, String str, SharedPreferences.Editor editor) {
      switch(this.mode) {
         case 0:
            editor.putString(key, str);
            return;
         default:
            editor.putString(key, str);
            return;
      }
   }

   public String readString(String key) {
      switch(this.mode) {
         case 0:
            return this.prefs.getString(key, "");
         default:
            return this.prefs.getString(key, "");
      }
   }
}
