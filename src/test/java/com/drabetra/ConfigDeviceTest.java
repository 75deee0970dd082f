package com.drabetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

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

import app.config.remote2.AppConfigProvider;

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
    }

    @Test
    public void screenWithoutCutoutAnswersNoCutout() throws Exception {
        assertFalse(activity.checkHasCutout());
        assertEquals(4, activity.getScreenSafeRect().split(",").length);
    }

    @Test
    public void nodeInfoSetByTheGameIsReadBackAndAnswered() {
        activity.setNodeInfo("{\"node\":3}");

        assertEquals("{\"node\":3}", activity.getAutoNodeInfo());
        assertEquals(1, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());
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
}
