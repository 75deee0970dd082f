package app.ads.core.support.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The ad platform's common consent dialog.
 */
public class ApproveDialog extends Dialog {
    public ApproveDialog(Context context) {
        super(context);
    }
}
