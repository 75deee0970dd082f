package app.core.support.ui;

import app.core.support.common.ad.view.AdChildView;
import app.core.support.common.ad.view.ApproveDialog;

/**
 * The ad views on screen that follow the screen's size when it changes.
 */
public final class AdSizeHelper {
    public static AdChildView adChildView;
    public static ApproveDialog approveDialog;
}
