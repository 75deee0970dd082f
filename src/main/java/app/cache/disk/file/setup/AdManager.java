package app.cache.disk.file.setup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

public class AdManager extends Application implements Configuration.Provider {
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

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
