package app.data.model.cache.track;

public interface DefaultService {
    void onMessage(String string);
}
