/*
 * A map from Option to value that serves as a cache Key: equality and hash come from the map.
 * updateDiskCacheKey walks the entries by index in the map's order and hands each option's key
 * bytes and value to that option's updater. Options made with Option.of contribute nothing to the
 * digest.
 */
package app.decode;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int index = 0;
        while (true) {
            ArrayMap arrayMap = this.values;
            // The map size is read again on each pass, so the loop ends after the last entry; an
            // empty map writes nothing.
            if (index < arrayMap.size()) {
                Option option = (Option) arrayMap.keyAt(index);
                Object value = this.values.valueAt(index);
                KeyUpdater keyUpdater = option.updater;
                // The key is encoded once and the bytes are kept on the Option, so later digests
                // reuse them.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                keyUpdater.update(option.keyBytes, value, messageDigest);
                index++;
            } else {
                return;
            }
        }
    }

    public final Object get(Option option) {
        ArrayMap arrayMap = this.values;
        // An option not in the map yields its own default. An option that is in the map yields its
        // stored value, even when that value is null.
        return arrayMap.containsKey(option) ? arrayMap.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
