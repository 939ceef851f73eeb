/*
 * Contract for cache keys: equality, hashing, and writing key data into a digest, with UTF-8 as
 * the shared charset.
 */
package app.decode;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
