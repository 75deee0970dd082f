package app.ads.core.support.ui;

import app.ads.core.support.ui.dialog.ApproveDialog;

/**
 * Holds the common consent dialog of the ad platform while it is shown.
 */
public final class AbstractSdk {
    public static ApproveDialog approveDialog;
}
