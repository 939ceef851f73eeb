// Stand-in for the QuickBlox SDK's SecurePreferences (not served here): a SharedPreferences store
// whose string values are kept AES-encrypted with a key made from the given password.
package com.quickblox.auth.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SecurePreferences implements SharedPreferences {
   private final SharedPreferences store;
   private final SecretKeySpec key;

   public SecurePreferences(Context context, String password, String name) throws GeneralSecurityException {
      this.store = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
      this.key = new SecretKeySpec(digest, 0, 16, "AES");
   }

   private String crypt(int mode, String value) {
      if (value == null) return null;
      try {
         Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
         cipher.init(mode, key);
         if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
         }
         return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override public String getString(String k, String defValue) {
      String value = store.getString(k, null);
      return value == null ? defValue : crypt(Cipher.DECRYPT_MODE, value);
   }
   @Override public Map<String, ?> getAll() { return store.getAll(); }
   @Override public Set<String> getStringSet(String k, Set<String> defValues) { return store.getStringSet(k, defValues); }
   @Override public int getInt(String k, int defValue) { return store.getInt(k, defValue); }
   @Override public long getLong(String k, long defValue) { return store.getLong(k, defValue); }
   @Override public float getFloat(String k, float defValue) { return store.getFloat(k, defValue); }
   @Override public boolean getBoolean(String k, boolean defValue) { return store.getBoolean(k, defValue); }
   @Override public boolean contains(String k) { return store.contains(k); }
   @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { store.registerOnSharedPreferenceChangeListener(l); }
   @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { store.unregisterOnSharedPreferenceChangeListener(l); }

   @Override public Editor edit() {
      Editor editor = store.edit();
      return new Editor() {
         @Override public Editor putString(String k, String value) { editor.putString(k, crypt(Cipher.ENCRYPT_MODE, value)); return this; }
         @Override public Editor putStringSet(String k, Set<String> values) { editor.putStringSet(k, values); return this; }
         @Override public Editor putInt(String k, int value) { editor.putInt(k, value); return this; }
         @Override public Editor putLong(String k, long value) { editor.putLong(k, value); return this; }
         @Override public Editor putFloat(String k, float value) { editor.putFloat(k, value); return this; }
         @Override public Editor putBoolean(String k, boolean value) { editor.putBoolean(k, value); return this; }
         @Override public Editor remove(String k) { editor.remove(k); return this; }
         @Override public Editor clear() { editor.clear(); return this; }
         @Override public boolean commit() { return editor.commit(); }
         @Override public void apply() { editor.apply(); }
      };
   }
}
