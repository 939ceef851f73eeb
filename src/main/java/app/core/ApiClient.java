package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public final class ApiClient extends ContextWrapper {
    public static final ApiConstants DEFAULT = new ApiConstants(1, 0);

    /**
     * The base context is null, so delegated Context calls have no target.
     */
    protected ApiClient() {
        super(null);
    }

    /** The stored app language (ApiConstants.getLanguage), as the dashboard pages read it. */
    public static String getLanguage(Context context) {
        return ApiConstants.getLanguage(context);
    }
}
