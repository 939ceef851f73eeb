// Stand-in for Google Play services' InstanceID (play-services-iid; its tokens come from a Google
// service): one key pair per install, the instance id made from it, and GCM tokens that start with
// that id. Members the library keeps internal are named here for what they are.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

public final class InstanceID {
   /** Tokens older than this are fetched again. */
   public static final long tokenTtl = TimeUnit.DAYS.toMillis(7);
   /** Whether a fetched token must start with this instance's id. */
   public static final Boolean checkTokenPrefix = Boolean.TRUE;
   public static InstanceIDStore store;
   /** The app's version code; tokens stored under another version are fetched again. */
   public static String appVersion;
   private static InstanceID instance;
   public final Context context;
   /** The token namespace of this instance; "" is the app's default instance. */
   public final String subtype = "";
   private KeyPair keyPair;

   private InstanceID(Context context) {
      this.context = context;
   }

   public static synchronized InstanceID getInstance(Context context) {
      if (instance == null) {
         Context app = context.getApplicationContext();
         store = new InstanceIDStore(app);
         try {
            appVersion = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
         } catch (PackageManager.NameNotFoundException e) {
            appVersion = "0";
         }
         instance = new InstanceID(app);
      }
      return instance;
   }

   public synchronized KeyPair getKeyPair() {
      if (keyPair == null) {
         keyPair = store.getKeyPair(subtype);
      }
      if (keyPair == null) {
         try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
         } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
         }
         store.saveKeyPair(subtype, keyPair);
      }
      return keyPair;
   }

   /** The instance id: 8 bytes of the public key's SHA-1, the first one 0x70 plus its low half. */
   public static String getIdFromKey(KeyPair keyPair) {
      try {
         byte[] digest = MessageDigest.getInstance("SHA1").digest(keyPair.getPublic().getEncoded());
         digest[0] = (byte) (0x70 + (digest[0] & 0xF));
         return Base64.encodeToString(digest, 0, 8, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }

   /** Asks for a new token for the sender (blocking): "<instance id>:<random part>". */
   public String fetchToken(String senderId, Bundle extras) throws IOException {
      // Made locally with no request; the library gets its token from Google's service.
      byte[] random = new byte[105];
      new SecureRandom().nextBytes(random);
      return getIdFromKey(getKeyPair()) + ":" + Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
   }
}
