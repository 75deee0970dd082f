/*
 * Two-outcome callback; showAgreement calls onAccepted directly when agreement is already stored.
 */
package guard;

public interface Callback2 {

    void onDeclined();

    void onAccepted();

}
