package com.drabetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.os.Bundle;
import android.content.pm.PackageInfo;

import com.unity3d.player.UnityPlayer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.config.remote2.AppConfigProvider;
import app.logger.core.sink.http.HttpClientManager;

/** The game reads the app's config and the device's and the app's state through GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDeviceTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void appAndDeviceInfoComeFromTheAppAndTheDevice() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 42);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        assertEquals("com.yx.qyzbt.mi", activity.getPkgName());
        assertEquals("1.0", activity.getVerName());
        assertEquals(42, activity.getCurBatteryLev());
        assertEquals("", activity.getOaid());
    }

    @Test
    public void cutoutIsAnsweredForScreensWithAndWithoutOne() throws Exception {
        assertFalse(activity.checkHasCutout());

        View decor = activity.getWindow().getDecorView();
        Object viewRoot = ReflectionHelpers.callInstanceMethod(decor, "getViewRootImpl");
        WindowInsets insets = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null)).build();
        ReflectionHelpers.setField(viewRoot, "mLastWindowInsets", insets);

        assertTrue(activity.checkHasCutout());
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        assertEquals(visible.left + "," + (visible.top + 80) + "," + visible.right + "," + visible.bottom,
                activity.getScreenSafeRect());

        ActivityController<GameActivity> notShown = Robolectric.buildActivity(GameActivity.class).create();
        assertFalse(notShown.get().checkHasCutout());
        notShown.get().getScreenSafeRect();
        notShown.destroy();
    }

    @Test
    public void nodeInfoSetByTheGameIsReadBackAndAnswered() {
        int before = ShadowLog.getLogsForTag(UnityPlayer.TAG).size();
        activity.setNodeInfo("{\"node\":3}");

        assertEquals("{\"node\":3}", activity.getAutoNodeInfo());
        assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).size() > before);
    }

    @Test
    public void configValuesComeFromTheConfigXml() {
        AppConfigProvider.getInstance().loadConfig("<config><orientation>1</orientation><redPacketSwitch>on</redPacketSwitch></config>");

        assertEquals("on", activity.getRedPacketSwitch());
        assertEquals("1", activity.getConfigValue("orientation"));
        assertEquals(1, AppConfigProvider.getInstance().getOrientation());
    }

    @Test
    public void requestPermissionsAsksAndAnswersTheGame() {
        activity.requestPermissions(Manifest.permission.CAMERA);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertFalse(activity.grantedPermission(Manifest.permission.CAMERA));

        int before = ShadowLog.getLogsForTag(UnityPlayer.TAG).size();
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).size() > before);
    }

    @Test
    public void cityIsAskedOfTheServerTheSettingNames() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        try {
            PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
            if (info.applicationInfo.metaData == null) {
                info.applicationInfo.metaData = new Bundle();
            }
            info.applicationInfo.metaData.putString(HttpClientManager.META_SERVER_URL, server.url("/").toString());

            assertEquals("", activity.getCity());

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("GET", request.getMethod());
        } finally {
            server.shutdown();
        }
    }
}
