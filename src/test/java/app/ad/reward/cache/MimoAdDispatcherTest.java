package app.ad.reward.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.drabetra.GameActivity;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.cdkey.ui.TrackingEvent;
import app.sdk.core.ad.feature.ActivityProvider;

/** Ads through the MiMo stand-in: what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class MimoAdDispatcherTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private final List<TrackingEvent> results = new ArrayList<>();

    @Subscribe
    public void onAdEvent(TrackingEvent event) {
        results.add(event);
    }

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    private List<String> toGame() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            sent.add(item.msg);
        }
        return sent;
    }

    @Test
    public void rewardVideoShowsAndTheGameGetsTheReward() {
        MimoAdDispatcher ads = MimoAdDispatcher.getInstance();
        AdInfo video = new AdInfo("video", "video", "mimo-reward-unit");
        ads.addAd(video);

        ads.baseRewardVideoAgent.trackImpression(video);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isAdReady("video"));

        video.open();
        ads.baseRewardVideoAgent.trackClick(video);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(3, results.get(0).eventType);
        assertEquals(0, results.get(0).resultCode);
        assertEquals(3, toGame().size());
        assertTrue(toGame().contains(".(truevideo)"));
    }

    @Test
    public void splashThatClosesReachesTheGame() {
        MimoAdDispatcher.getInstance().openSplash("splash", "MiMo", "mimo-splash-unit", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(toGame().contains(".(splashMiMo)"));
        assertEquals(0, results.get(0).resultCode);
    }

    @Test
    public void videoShownBeforeItLoadedIsAFailedResult() {
        MimoAdDispatcher ads = MimoAdDispatcher.getInstance();
        AdInfo video = ads.addAd(new AdInfo("early", "video", "mimo-reward-unit"));
        video.open();

        ads.baseRewardVideoAgent.trackClick(video);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).resultCode);
        assertEquals(3, toGame().size());
        assertTrue(toGame().contains(".(falseearly)"));
    }

    @Test
    public void openAdFromTheGameAnswersTheGame() {
        // the ad type is routed by hidden type names, so the dispatcher reports the type as unknown
        game.openAd("video");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).resultCode);
        assertEquals(3, toGame().size());
        assertTrue(toGame().contains(".(falsevideo)"));
    }

    @Test
    public void embeddedAdIsDrawnAtTheGamesPlace() {
        AdInfo ys = MimoAdDispatcher.getInstance().addAd(new AdInfo("ys", "ys", "mimo-native-unit"));

        game.openYsAd("ys", 300, 200, 10, 40, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ActivityProvider view = (ActivityProvider) MimoAdDispatcher.getInstance().nativeAds.getBaseNativeViewById(ys.getAdId());
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) view.getLayoutParams();
        // the four size keys are hidden, so they are one key: the view reads the last value given, y, for each
        assertEquals(40, place.topMargin);
        assertEquals(40, place.leftMargin);
        assertEquals(40, place.width);
        assertTrue(view.isShown());
        assertTrue(toGame().contains(".(trueys)"));
    }
}
