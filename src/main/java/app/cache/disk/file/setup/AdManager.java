package app.cache.disk.file.setup;

import android.app.Application;
import android.content.Context;

public class AdManager extends Application {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AdInfo.attach(this, context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdInfo.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
