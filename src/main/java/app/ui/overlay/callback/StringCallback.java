/*
 * Callback that receives one String result.
 */
package app.ui.overlay.callback;

public interface StringCallback {
    void onStringResult(String value);
}
