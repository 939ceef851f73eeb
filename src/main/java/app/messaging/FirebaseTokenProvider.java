/*
 * Supplies push tokens by asking a Firebase instance id for a token for the given scope with the
 * "FCM" type. The no-argument constructor binds the default Firebase app's instance id, and the
 * other takes one from the caller.
 */
package app.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quickblox.messages.services.TokenProvider;

import java.io.IOException;

public final class FirebaseTokenProvider implements TokenProvider {
    public final FirebaseInstanceId instanceId;

    public FirebaseTokenProvider(FirebaseInstanceId firebaseInstanceId) {
        this.instanceId = firebaseInstanceId;
    }

    public FirebaseTokenProvider() {
        this.instanceId = FirebaseInstanceId.getInstance(FirebaseApp.getInstance());
    }

    @Override
    public final String getToken(String scope) throws IOException {
        return this.instanceId.getToken(scope, "FCM");
    }
}
