/*
 * Value object pairing a key pair with a timestamp, where equality compares the timestamp and both
 * the public and private keys.
 */
package app.messaging;

import java.security.KeyPair;
import java.util.Arrays;

public final class KeyPairTimestamp {
    public final KeyPair keyPair;
    public final long timestamp;

    public KeyPairTimestamp(KeyPair keyPair, long timestamp) {
        this.keyPair = keyPair;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof KeyPairTimestamp)) {
            return false;
        }
        KeyPairTimestamp keyPairTimestamp = (KeyPairTimestamp) object;
        // The timestamp is compared before the keys, so objects with different times are rejected
        // without touching the keys.
        if (this.timestamp != keyPairTimestamp.timestamp) return false;
        if (!this.keyPair.getPublic().equals(keyPairTimestamp.keyPair.getPublic())) return false;
        if (!this.keyPair.getPrivate().equals(keyPairTimestamp.keyPair.getPrivate())) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three parts that equals compares, so equal objects get equal hashes; the
        // long timestamp is boxed into the array.
        return Arrays.hashCode(new Object[]{this.keyPair.getPublic(), this.keyPair.getPrivate(), this.timestamp});
    }
}
