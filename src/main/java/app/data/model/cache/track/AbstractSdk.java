package app.data.model.cache.track;

public interface AbstractSdk {
    void initialize();
}
