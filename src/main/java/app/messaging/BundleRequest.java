/*
 * Wraps a bundle in a messenger request, passing 1 to the base for kind 1 and 2 otherwise.
 */
package app.messaging;

import android.os.Bundle;

public final class BundleRequest
extends MessengerRequest {
    public final int kind;

    public BundleRequest(int requestId, Bundle bundle, int kind) {
        super(requestId, kind == 1 ? kind : 2, bundle);
        this.kind = kind;
    }
}
