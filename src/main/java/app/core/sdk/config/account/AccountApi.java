package app.core.sdk.config.account;

/** Holds the one listener waiting for the result of the player's account step; nothing in the tree reports that step yet. */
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
}
