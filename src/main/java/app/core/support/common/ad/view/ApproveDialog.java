package app.core.support.common.ad.view;

/**
 * An ad dialog that lays itself out again when the screen's configuration changes.
 */
public interface ApproveDialog {
    void onConfigurationChanged();
}
