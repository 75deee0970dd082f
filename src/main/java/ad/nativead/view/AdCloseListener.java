/*
 * Callback interface whose single method signals that an ad was closed.
 */
package ad.nativead.view;

public interface AdCloseListener {
    void onClose();
}
