package app.cdkey.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabetra.GameActivity;
import com.unity3d.player.UnityPlayer;

import app.core.overlay.activity.data.AdEvent;
import app.net.signed.request.RemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The members served by the game's server: GameActivity → AppConfig.request → server → ResultWrapper → the game. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        activity.setGameSystemUrl(server.url("/game/").toString());
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        AppConfig.getInstance().gameServerUrl = null;
        server.shutdown();
    }

    /** Runs the main looper until a message containing {@code text} reached the game. */
    public static boolean reachedTheGame(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
                if (item.msg.contains(text)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void netCashGetPigglyAnswersThroughCode7() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"coins\":12}"));

        activity.netCashGetPiggly();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/game/netCashGetPiggly", request.getPath());
        // requestNetCashInfoCallUnity(1, member, body)
        assertTrue(reachedTheGame("(1netCashGetPiggly{\"coins\":12})"));
    }

    @Test
    public void openMarketStartsTheMarketIntent() {
        activity.openMarket("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.game", started.getDataString());
    }

    @Test
    public void gameSystemLoginSendsItsArgumentsAndAServerErrorReachesTheGame() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        HashMap<String, String> param = new HashMap<>();
        param.put("level", "3");

        activity.gameSystemLogin("138", "wx1", "6", 100, 2, 3, 1700000000, param, "u1", "mobi", "vip");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        JSONObject call = new JSONObject(request.getBody().readUtf8());
        assertEquals("gameSystemLogin", call.getString("member"));
        assertEquals(1001, call.getJSONArray("args").getInt(0));
        assertEquals("138", call.getJSONArray("args").getString(2));
        assertEquals("3", call.getJSONArray("args").getJSONObject(9).getString("level"));
        // requestGameParamCallUnity sends the answer's code: the server's 500
        assertTrue(reachedTheGame("(500)"));
    }

    @Test
    public void loginNoticesOfTheServersAnswerGoToTheNoticeQueue() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"notices\":[]}"));

        activity.getLoginNoticeConfig();

        assertEquals("/game/getLoginNoticeConfig", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 100 && !AdEvent.getInstance().parsed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the queue read the answer; which notices it holds rests on a hidden marker string
        assertTrue(AdEvent.getInstance().parsed);
    }

    @Test
    public void theGamesStartFillsRemoteConfigFromTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"mode\":4,\"pages\":[\"agreement.html\"],\"notice\":\"2.0.0\"}"));
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(GameActivity.class).setup();

        assertEquals("/game/getRemoteConfig", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RemoteConfig config = RemoteConfig.sharedInstance();
        for (int i = 0; i < 100 && config.getResultCode() == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int mode = config.getResultCode();
        String page = config.pages[0];
        String notice = controller.get().getUpdateInfo();
        config.resultCode = -1;
        config.pages[0] = "";
        config.notice = "";
        assertEquals(4, mode);
        assertEquals("agreement.html", page);
        assertEquals("2.0.0", notice);
    }
}
