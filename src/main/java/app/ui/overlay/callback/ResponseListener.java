package app.ui.overlay.callback;

/** Answer of a social agent's call (null when no agent of the type is loaded). */
public interface ResponseListener {
    void onResult(ResultStub result);
}
