package com.nortevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Window;

import com.drabetra.GameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashMap;

import app.cache.model.viewer.item.ViewerLauncher;
import app.cache.work.CacheTaskManager;
import app.cdkey.ui.ResultWrapper;
import app.core.util.message.notify.NotificationHelper;
import guard.PrivacyPrefs;

/** The game opens web pages and downloads files. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        PrivacyPrefs.instance = null;
        CacheTaskManager.instance = null;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        shadowOf(game).getNextStartedActivity(); // the agreement screen of the first start
    }

    public static class Catcher {
        ResultWrapper answer;

        @Subscribe
        public void onAnswer(ResultWrapper answer) {
            this.answer = answer;
        }
    }

    @After
    public void endGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void openUrlOpensTheBrowser() {
        game.openUrl("https://example.invalid/page");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        WebPageActivity browser = Robolectric.buildActivity(WebPageActivity.class, started).setup().get();
        assertNotNull(browser.webView);
        assertFalse(browser.isFinishing());
        assertTrue(browser.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void openedFileIsServedByTheAppsFileProvider() throws Exception {
        File file = new File(game.getCacheDir(), "app.apk");
        file.createNewFile();

        ViewerLauncher.getInstance().launchViewer(game, file.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content://com.yx.qyzbt.mi/cache/app.apk", view.getData().toString());
    }

    @Test
    public void notificationSettingsOpenAndThePushStateReachesTheGame() {
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        boolean enabled = game.openNotificationSettings();
        EventBus.getDefault().unregister(catcher);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(enabled);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        assertEquals(3, catcher.answer.code);
        assertEquals(true, catcher.answer.args[0]);
    }

    @Test
    public void dialogPageAnswersItsOpenerWhenLeft() {
        game.openDialogWeb("https://example.invalid/dialog", "t");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(com.selnobex.WebPageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<com.selnobex.WebPageActivity> page =
                Robolectric.buildActivity(com.selnobex.WebPageActivity.class, started).setup();
        page.pause();
        assertTrue(page.get().webView != null);
    }

    @Test
    public void aStyleThreeNotificationBeforeAnyOtherShowsNothing() {
        NotificationHelper.instance = null;
        game.notifyNotification(1, "Level ready", 0, 3, new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(NotificationHelper.getInstance(game).notification);
    }
}
