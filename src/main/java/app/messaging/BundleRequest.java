package app.messaging;

import android.os.Bundle;

public final class BundleRequest
extends MessengerRequest {
    public final int kind;

    public BundleRequest(int n, Bundle bundle, int n2) {
        // Any kind other than 1 is passed to the superclass as 2.
        super(n, n2 == 1 ? n2 : 2, bundle);
        this.kind = n2;
    }
}
