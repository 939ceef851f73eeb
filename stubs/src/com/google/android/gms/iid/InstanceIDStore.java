// Stand-in for the token store of Google Play services' InstanceID (play-services-iid, internal
// there): the app version, the key pair and, per subtype and sender, the GCM token and when it was
// made, in the app's preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class InstanceIDStore {
   public final SharedPreferences prefs;

   InstanceIDStore(Context context) {
      this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
   }

   /** When the token was stored, or -1 if there is none. */
   public synchronized long getTimestamp(String subtype, String senderId) {
      return prefs.getLong(subtype + "|T-timestamp|" + senderId + "|GCM", -1L);
   }

   public synchronized String getToken(String subtype, String senderId) {
      return prefs.getString(subtype + "|T|" + senderId + "|GCM", null);
   }

   public synchronized void saveToken(String subtype, String senderId, String token, String appVersion) {
      prefs.edit()
            .putString(subtype + "|T|" + senderId + "|GCM", token)
            .putLong(subtype + "|T-timestamp|" + senderId + "|GCM", System.currentTimeMillis())
            .putString("appVersion", appVersion)
            .apply();
   }

   /** Forgets every token and the key pair, so the next request makes a new instance. */
   public synchronized void reset() {
      prefs.edit().clear().apply();
   }

   synchronized KeyPair getKeyPair(String subtype) {
      String publicKey = prefs.getString(subtype + "|P|", null);
      String privateKey = prefs.getString(subtype + "|K|", null);
      if (publicKey == null || privateKey == null) {
         return null;
      }
      try {
         KeyFactory factory = KeyFactory.getInstance("RSA");
         return new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.URL_SAFE))),
               factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.URL_SAFE))));
      } catch (Exception e) {
         return null;
      }
   }

   synchronized void saveKeyPair(String subtype, KeyPair keyPair) {
      prefs.edit()
            .putString(subtype + "|P|", Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.URL_SAFE))
            .putString(subtype + "|K|", Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.URL_SAFE))
            .apply();
   }
}
