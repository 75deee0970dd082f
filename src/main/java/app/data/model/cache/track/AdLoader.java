package app.data.model.cache.track;

public interface AdLoader {
    void load();
}
