package app.core.sdk.config.account;

/** Relays the result of the player's account step to the one listener waiting for it. */
public final class AccountApi {
    private static final AccountApi INSTANCE = new AccountApi();

    public ResultListener listener;

    public interface ResultListener {
        void onResult(int resultCode);
    }

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    public void setOnResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void dispatchResult(int resultCode) {
        if (listener != null) {
            listener.onResult(resultCode);
        }
    }
}
