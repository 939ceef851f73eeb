// Stand-in for Firebase's FirebaseInstanceId (firebase-iid; its tokens come from a Google service):
// one instance id per install, and one token per sender and scope made from it, kept in the app's
// preferences until the app is reinstalled.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

public final class FirebaseInstanceId {
   private static FirebaseInstanceId instance;
   private final SharedPreferences store;

   private FirebaseInstanceId(Context context) {
      this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
   }

   public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
      if (instance == null) {
         instance = new FirebaseInstanceId(app.getApplicationContext());
      }
      return instance;
   }

   /** Blocks like the real call; the token is "<instance id>:<random part>". */
   public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
      String key = "|T|" + authorizedEntity + "|" + scope;
      String token = store.getString(key, null);
      if (token == null) {
         token = getId() + ":" + random(105);
         store.edit().putString(key, token).apply();
      }
      return token;
   }

   private String getId() {
      String id = store.getString("|S|id", null);
      if (id == null) {
         id = random(8);
         store.edit().putString("|S|id", id).apply();
      }
      return id;
   }

   private static String random(int bytes) {
      byte[] value = new byte[bytes];
      new SecureRandom().nextBytes(value);
      return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
   }
}
