package app.data.model.cache.track;

public interface AdInfo {
    void onAdInfo(String string);
}
