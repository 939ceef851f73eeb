/*
 * Wraps an InputConnection so that content committed by an input method goes first to an
 * OnCommitContentListener. Only when the listener returns false is the commit passed on to the
 * wrapped connection, so the wrapped connection's result becomes the answer.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final OnCommitContentListener callback;

    public CommitContentConnection(InputConnection inputConnection, OnCommitContentListener listener) {
        // Passing false as mutable means setTarget cannot later replace the wrapped connection.
        super(inputConnection, false);
        this.callback = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat payload;
        // InputContentInfoCompat.wrap is used only from API 25 and only for non-null info;
        // otherwise the listener receives null, while the original info still reaches the wrapped
        // connection.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            payload = InputContentInfoCompat.wrap(inputContentInfo);
        } else {
            payload = null;
        }
        if (this.callback.onCommitContent(payload, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
