package ad.ui.card.render.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import ad.ui.card.controller.AdManager2;
import ad.ui.card.render.AdContainer;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.MimoAdDispatcher;
import app.cdkey.ui.TrackingEvent;
import app.sdk.core.ad.feature.ActivityProvider;

/** The native ads the app draws, as the game opens and closes them. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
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
    public void messageAdLoadsAndItsResultReachesTheGame() {
        AdInfo msg = MimoAdDispatcher.getInstance().addAd(new AdInfo("msg", "msg", "mimo-native-unit"));

        game.showMsgAD("msg", "");
        shadowOf(Looper.getMainLooper()).idle();

        // loaded through the MiMo stand-in; how it is drawn rests on hidden source types, so it is reported unknown
        assertTrue(msg.getAdStatus() != -1);
        assertEquals(1, results.size());
        assertEquals(3, results.get(0).eventType);
        assertEquals(3, toGame().size());
        assertTrue(toGame().contains(".(falsemsg)"));
    }

    @Test
    public void nativeAdViewThatTheGameClosesAnswersTheGame() {
        MimoAdDispatcher ads = MimoAdDispatcher.getInstance();
        AdInfo splash = ads.addAd(new AdInfo("natsplash", "native", "mimo-native-unit"));
        ads.baseMsgAgent.playAd(splash);
        shadowOf(Looper.getMainLooper()).idle();
        AdContainer data = AdManager2.getInstance().buildContainer(splash);
        ads.nativeAds.putNativeData(splash.getAdId(), data);
        ads.nativeAds.showNatSplash(data);
        shadowOf(Looper.getMainLooper()).idle();

        game.closeMSGAD("natsplash");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(toGame().contains(".(natsplash)"));
        assertEquals(null, ads.nativeAds.getBaseNativeViewById(splash.getAdId()));
    }

    @Test
    public void closingAMessageAdThatIsNotShownChangesNothing() {
        game.closeMSGAD("never-shown");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, results.size());
        assertEquals(0, toGame().size());
    }

    @Test
    public void tapOnADrawnAdReachesTheAdAndTheGame() {
        AdInfo ys = MimoAdDispatcher.getInstance().addAd(new AdInfo("tapped", "ys", "mimo-native-unit"));
        game.openYsAd("tapped", 300, 200, 10, 40, 0);
        shadowOf(Looper.getMainLooper()).idle();
        results.clear();
        ShadowLog.clear();

        ActivityProvider view = (ActivityProvider) MimoAdDispatcher.getInstance().nativeAds.getBaseNativeViewById(ys.getAdId());
        view.popupLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(0, results.get(0).eventType);
        assertEquals(1, toGame().size());
        assertTrue(toGame().contains(".(tapped)"));
    }

    @Test
    public void tapThatArrivesAfterTheGameClosedTheAdIsOnlyReported() {
        AdInfo ys = MimoAdDispatcher.getInstance().addAd(new AdInfo("late", "ys", "mimo-native-unit"));
        game.openYsAd("late", 300, 200, 10, 40, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityProvider view = (ActivityProvider) MimoAdDispatcher.getInstance().nativeAds.getBaseNativeViewById(ys.getAdId());
        game.closeMSGAD("late");
        shadowOf(Looper.getMainLooper()).idle();
        results.clear();

        view.popupLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(0, results.get(0).eventType);
    }

    @Test
    public void adPlacedBelowTheScreenIsNotShown() {
        MimoAdDispatcher.getInstance().addAd(new AdInfo("below", "ys", "mimo-native-unit"));
        game.openYsAd("below", 300, 200, 10, 100000, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(toGame().contains(".(falsebelow)"));
    }
}
