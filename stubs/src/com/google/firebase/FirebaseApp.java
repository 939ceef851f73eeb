// Stand-in for Firebase's FirebaseApp (firebase-common; a real app needs the Google services
// configuration, which this app has not): the default app of the process, once initializeApp made
// it.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
   private static FirebaseApp instance;
   private final Context applicationContext;

   private FirebaseApp(Context context) {
      this.applicationContext = context.getApplicationContext();
   }

   /**
    * Always makes the app here; the real call returns null when the Google services settings are
    * missing.
    */
   public static synchronized FirebaseApp initializeApp(Context context) {
      if (instance == null) {
         instance = new FirebaseApp(context);
      }
      return instance;
   }

   public static synchronized FirebaseApp getInstance() {
      if (instance == null) {
         throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
      }
      return instance;
   }

   public Context getApplicationContext() {
      return applicationContext;
   }
}
