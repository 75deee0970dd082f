package com.drabetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;


import com.cyletix.SdkPayChannel;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.cache.disk.file.setup.AdManager;
import app.cache.disk.file.setup.AppContextHolder;
import app.cdkey.ui.AppConfig;
import app.cdkey.ui.ResultWrapper;

/** The program starts as Android starts it: the Application from the manifest, then GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {
    private ActivityController<GameActivity> controller;

    @After
    public void printWhatReachedTheGame() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("to the game: " + item.msg);
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startReachesAppConfigAndAnswersTheGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdManager);
        assertTrue(AppContextHolder.getInstance().isReady());

        controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        assertSame(activity, AppConfig.getInstance().activity);
        assertSame(activity, AppContextHolder.getInstance().getCurrentActivity());
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals("com.yx.qyzbt.mi", activity.getPkgName());
    }

    @Test
    public void resultOnEventBusReachesTheGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();

        EventBus.getDefault().post(new ResultWrapper(21, "msg-ad-closed"));

        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            sent |= item.msg.endsWith("(msg-ad-closed)");
        }
        assertTrue(sent);
    }

    @Test
    public void threeSecondsAfterStartATapReachesTheGame() {
        app.ads.pay.service.AdInfo.getInstance().getPayItems().set(0, new SdkPayChannel()); // as in a new process
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View screen = activity.getWindow().getDecorView();
        View player = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final boolean[] tapped = {false};
        player.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return tapped[0] = true;
            }
        });
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));

        assertTrue(player instanceof UnityPlayer);
        assertTrue(tapped[0]);
    }
}
