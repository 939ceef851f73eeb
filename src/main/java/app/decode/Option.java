/*
 * A named option that carries a default value and a KeyUpdater for writing it into a cache-key
 * digest. Equality and hash depend on the key string alone.
 */
package app.decode;

import android.text.TextUtils;

public final class Option {
    public static final KeyUpdater NO_OP_UPDATER = (keyBytes, obj, messageDigest) -> { };
    public final KeyUpdater updater;
    public final String key;
    /**
     * Filled lazily with the key's UTF-8 bytes by Options.updateDiskCacheKey. It is volatile so
     * that other threads see the cached array.
     */
    public volatile byte[] keyBytes;
    public final Object value;

    /**
     * A null or empty key is rejected with IllegalArgumentException, because equals and hashCode
     * dereference it.
     */
    public Option(String str, Object obj, KeyUpdater keyUpdater) {
        if (!TextUtils.isEmpty(str)) {
            this.key = str;
            this.value = obj;
            this.updater = keyUpdater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    /**
     * The no-op updater means this option's value never changes a digest.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
