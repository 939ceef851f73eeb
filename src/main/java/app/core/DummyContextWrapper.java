/*
 * A context wrapper with no base context that exposes a shared ApiConstants(0, 0) default.
 */
package app.core;

import android.content.ContextWrapper;

public final class DummyContextWrapper extends ContextWrapper {
    public static final ApiConstants DEFAULT = new ApiConstants(0, 0);

    protected DummyContextWrapper() {
        super(null);
    }
}
