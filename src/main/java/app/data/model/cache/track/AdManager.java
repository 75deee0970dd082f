package app.data.model.cache.track;

import java.util.HashMap;

public interface AdManager {
    void onAdEvent(int n, String string, String string2, HashMap<String, Object> map);
}
