/*
 * Reacts to app and activity lifecycle callbacks by shutting down or restoring the SDK's float
 * window, messaging and connection services. When the whole app goes to the background, it clears
 * MiAntiSDK's top activity, stops SDK messaging, and hides the float window and its menu. When one
 * activity goes to the background, it releases resources, closes the SDK connection and only
 * updates the float window. When an activity comes to the foreground, it shows the float window,
 * binds messaging, records the activity as MiCommplatform.foregroundActivity, and may redirect to
 * ForceInterceptActivity. Page enter and leave are ignored.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityLifecycleWatcher;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

public class AppStateWatcher implements ActivityLifecycleWatcher {
    /**
     * Static hook read by the PatchProxy.proxy guard at the top of each handler; when the proxy
     * reports isSupported, the handler's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commPlatform;

    public AppStateWatcher(MiCommplatform commplatform) {
        commPlatform = commplatform;
    }

    @Override
    public void onAppBackground() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 199, new Class[]{}, void.class).isSupported) {
            return;
        }

        // The app as a whole has left the foreground, so no activity stays recorded as top for
        // MiAntiSDK until one is set again.
        MiAntiSDK.setTopActivity((Activity) null);
        SDKMessageManager.getInstance().stop();

        MiFloatManager.getInstance().hideFloatWindow();
        FloatMenuManager.getInstance().dismissMenu();
    }

    @Override
    public void onPageLeave(String name) {

    }

    @Override
    public void onPageEnter(String name) {

    }

    @Override
    public void onActivityBackground(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }

        ResourceReleaser.getInstance().releaseAll();
        SDKConnection.getInstance().close();

        // Here the float window is only updated; hiding it and dismissing the menu happen only
        // when the whole app goes to the background.
        MiFloatManager.getInstance().updateFloatWindow();
    }

    @Override
    public void onActivityForeground(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }

        MiFloatManager.getInstance().showFloatWindow(activity);
        MiMsgManager.getInstance().bindActivity(activity);

        // Held weakly so this static field does not keep a finished Activity from being garbage
        // collected.
        MiCommplatform.foregroundActivity = new WeakReference<>(activity);

        // Redirect to the intercept page when the current crash notice requires it
        if (!activity.getLocalClassName().equals(Base64DecryptUtils.decrypt(new byte[]{}, 217))
                && MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getType() == 1) {
            // Both conditions must hold: the activity's local class name differs from the
            // decrypted name, and a crash notice exists with type 1. A null notice or any other
            // type leaves the activity where it is.
            MiCommplatform.launchBootstrapActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
        }
    }
}
