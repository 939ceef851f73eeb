/*
 * Callback that writes an option's key bytes and value into a MessageDigest.
 */
package app.decode;

import java.security.MessageDigest;

public interface KeyUpdater {
    void update(byte[] keyBytes, Object obj, MessageDigest messageDigest);
}
