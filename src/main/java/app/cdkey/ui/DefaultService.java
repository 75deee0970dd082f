package app.cdkey.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Set;

import app.cache.disk.file.setup.ActivityTracker;
import app.cache.disk.file.setup.EventReporter;
import app.config.remote2.AppConfigProvider;
import app.core.support.ui.util.Logger2;
import app.ad.reward.cache.AdSlotRegistry;

public class DefaultService {

    public LifecycleRegistry lifecycleRegistry;

    public DefaultService(LifecycleOwner lifecycleOwner) {
        lifecycleRegistry = new LifecycleRegistry(lifecycleOwner);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ActivityTracker.onPause(activity);
    }

    public final void handleDeeplink(Intent intent) {
        if (intent == null){
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null){
            return;
        }
        if (!component.getClassName().contains(AppConfigProvider.getInstance().getActivityClassName())){
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null){
            return;
        }
        Set<String> keys = extras.keySet();
        HashMap<String, String> deeplinkParams = new HashMap<>();
        for (String key:keys){
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},184),HexDecryptUtils.decrypt(new byte[]{},83)+key+Base64DecryptUtils.decrypt(new byte[]{},2)+extras.get(key));
            Object obj = extras.get(key);
            if (obj != null){
                if (obj instanceof String){
                    deeplinkParams.put(key,extras.getString(key));
                }else if (obj instanceof Long){
                    deeplinkParams.put(key,String.valueOf(extras.getLong(key)));
                }else if (obj instanceof Integer){
                    deeplinkParams.put(key,String.valueOf(extras.getInt(key)));
                }else if (obj instanceof Boolean){
                    deeplinkParams.put(key,String.valueOf(extras.getBoolean(key)));
                }else{
                    deeplinkParams.put(key,String.valueOf(extras.get(key)));
                }
            }
        }
        Uri uri = intent.getData();
        if (uri != null){
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names){
                String value = uri.getQueryParameter(name);
                deeplinkParams.put(name,value);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},36), Base64DecryptUtils.decrypt(new byte[]{},193) +name+HexDecryptUtils.decrypt(new byte[]{},87)+value);
            }
        }
        if (deeplinkParams.size() > 0){
            AppConfig.getInstance().setDeeplinkParams(deeplinkParams);
        }
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ActivityTracker.onCreate(activity);
        EventReporter.advanceLevel(4);
        AppConfigProvider.getInstance().attachActivity(activity);
    }

    public void onResume(final Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ActivityTracker.onResume(activity);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{},113),HexDecryptUtils.decrypt(new byte[]{},149));
        // handle deeplink
        handleDeeplink(activity.getIntent());
    }

    public void onWindowFocusChanged(boolean tryImmediateDisplay) {
        int hideAd = AppConfig.getInstance().getHideAdFlag();
        if (tryImmediateDisplay && hideAd != 1) {
            AdSlotRegistry.getInstance().show();
        }
    }

    public void onBackPressed(){

    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},84), Base64DecryptUtils.decrypt(new byte[]{},103));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityTracker.onActivityResult(activity,requestCode, resultCode, data);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        ActivityTracker.onDestroy();
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ActivityTracker.onNewIntent(activity,intent);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},0), Base64DecryptUtils.decrypt(new byte[]{},124) +intent);
        // handle deeplink
        handleDeeplink(intent);
    }


}
