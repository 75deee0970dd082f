package app.data.model.cache.track;

public interface AdController {
    void onClose(String string);
}
