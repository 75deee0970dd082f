/*
 * A single shared progress dialog: show() opens it and keeps the reference, and dismiss() closes
 * it if it is still on screen.
 */
package app.dialog.message;

import android.app.ProgressDialog;
import android.content.Context;

/** The waiting indicator shown while the real-name record is fetched. */
public final class ProgressHelper {
    private static final ProgressHelper INSTANCE = new ProgressHelper();

    public ProgressDialog dialog;

    public static ProgressHelper getInstance() {
        return INSTANCE;
    }

    public void show(Context context) throws InterruptedException {
        // The dialog is indeterminate and cancelable, with no title or message.
        dialog = ProgressDialog.show(context, null, null, true, true);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared either way, so a second dismiss() does nothing.
        dialog = null;
    }
}
