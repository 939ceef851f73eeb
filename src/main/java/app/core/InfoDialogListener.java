/*
 * A dialog click listener whose behavior is chosen by an integer mode fixed at construction. Every
 * mode dismisses the dialog. Any mode other than 0 first reads FarmDetailsActivity.INIT_MARKER.
 */
package app.core;

import android.content.DialogInterface;

import com.caltetro.farmer.ui.FarmDetailsActivity;

public final class InfoDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public InfoDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 is matched explicitly, so negative and unexpected values all take the default
        // branch.
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                // Reads the activity's static field before dismissing.
                int marker = FarmDetailsActivity.INIT_MARKER;
                dialogInterface.dismiss();
                return;
        }
    }
}
