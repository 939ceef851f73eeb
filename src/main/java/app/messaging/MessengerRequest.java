package app.messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A request to Google Play services' messenger: its id, its "what" (1 wants an answer, 2 only an
 * acknowledgement), its data, and the task that the answer or a failure completes.
 */
public class MessengerRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource completion = new TaskCompletionSource();

    public MessengerRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public final void handleResponse(Bundle response) {
        // An "unsupported" answer fails the task with code 4 instead of giving a result.
        if (response.getBoolean("unsupported", false)) {
            fail(new RequestException(4, "Not supported by GmsCore"));
        } else {
            // A what of 1 yields the answer's "data" bundle, which is null if absent. Any other
            // what completes with null.
            completion.trySetResult(what == 1 ? response.getBundle("data") : null);
        }
    }

    public final void fail(RequestException exception) {
        // trySetException ignores a failure or answer that arrives after the task is complete,
        // rather than throwing.
        completion.trySetException(exception);
    }
}
