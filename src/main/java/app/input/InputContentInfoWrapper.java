/*
 * Implements InputContent by delegating every call to a platform InputContentInfo. That object is
 * built either from a content URI, a description and a link URI, or from an existing object passed
 * in.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContent {
    public final InputContentInfo info;

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.info = new InputContentInfo(uri, clipDescription, linkUri);
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object getInfo() {
        // Returns the wrapped platform object itself rather than a copy, so callers can hand it
        // back to platform APIs.
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    /**
     * The object must be an InputContentInfo; any other type makes the cast throw
     * ClassCastException.
     */
    public InputContentInfoWrapper(Object obj) {
        this.info = (InputContentInfo) obj;
    }
}
