/*
 * Abstraction over content committed through input: its content and link URIs, its description,
 * the underlying info object and a permission request.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    ClipDescription getDescription();

    Object getInfo();

    Uri getContentUri();

    Uri getLinkUri();

    void requestPermission();
}
