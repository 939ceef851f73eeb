package app.core;

import android.content.ContextWrapper;

public final class ApiClient extends ContextWrapper {
    public static final ApiConstants DEFAULT = new ApiConstants(1, 0);

    /**
     * The base context is null, so delegated Context calls have no target.
     */
    protected ApiClient() {
        super(null);
    }
}
