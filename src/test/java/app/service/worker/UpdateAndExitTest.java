package app.service.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyletix.SdkPayChannel;
import com.drabetra.GameActivity;
import com.unity3d.player.UnityPlayer;
import com.yx.qyzbt.mi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.ads.pay.service.AdInfo;
import app.cdkey.ui.AppConfig;
import guard.PrivacyPrefs;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The game asks about a new version and leaves. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndExitTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() throws Exception {
        server.start();
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("game.server.url", "http://" + server.getHostName() + ":" + server.getPort()); // no trailing "/"
        PrivacyPrefs.instance = null;
        AppConfig.getInstance().forceUpdate = false;
        AppConfig.getInstance().hideUpdateWin = false;
        AppConfig.getInstance().key = true;
        server.enqueue(new MockResponse().setBody("{}"));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        server.takeRequest(5, TimeUnit.SECONDS); // the start's getRemoteConfig
    }

    @After
    public void stopServer() throws Exception {
        controller.pause().stop().destroy();
        server.shutdown();
    }

    private static boolean reachedGame(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.endsWith(message)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(String message) throws InterruptedException {
        for (int i = 0; i < 100 && !reachedGame(message); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The exit dialog comes from a worker on WorkManager's own threads. */
    private static Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openExitGameShowsTheAppsExitDialogWhereNoPayChannelHasAnExit() throws Exception {
        SdkPayChannel channel = (SdkPayChannel) AdInfo.getInstance().findPayItem(SdkPayChannel.payTypeCode);
        AdInfo.getInstance().setOpenExitGameCallback(null);
        try {
            assertFalse(game.isSupportExit());
            game.openExitGame();
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = waitForDialog();
            assertTrue(dialog.isShowing());
            assertEquals(game.getString(R.string.g1p), ((TextView) dialog.findViewById(R.id.njy)).getText().toString());
            assertFalse(game.isFinishing());
        } finally {
            AdInfo.getInstance().setOpenExitGameCallback(channel.exitCallback);
        }
    }

    @Test
    public void backKeyReachesThePayChannelsExitAfterAPauseAndResume() throws Exception {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        // the game-centre channel's exit: with nobody signed in it restarts the process; the app's dialog stays shut
        assertTrue(game.isSupportExit());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void applicationExitDestroysThePlayerAndFinishes() {
        game.applicationExit();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(reachedGame("destroy"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backKeyIsIgnoredWhileTheGameDisablesKeys() {
        game.setKeyEnable(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionFromTheServerReachesTheGameAndPromptsTheUpdate() throws Exception {
        server.enqueue(new MockResponse().setBody("9.9.9"));
        game.getVerForNet();
        waitFor("(9.9.9)");

        assertEquals("/getVerForNet", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("9.9.9", game.getUpdateInfo());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.fof), shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void forcedUpdateShowsTheForcedForm() throws Exception {
        AppConfig.getInstance().setForceUpdate(true);
        server.enqueue(new MockResponse().setBody("9.9.9"));
        game.getVerForNet();
        waitFor("(9.9.9)");

        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.xhf), shadowOf(forced).getTitle().toString());
    }

    @Test
    public void failingServerAnswersEmptyAndPromptsNothing() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        game.getVerForNet();
        waitFor("()");

        assertTrue(reachedGame("()"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
