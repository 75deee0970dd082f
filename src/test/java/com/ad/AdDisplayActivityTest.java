/*
 * Registers a native full-screen ad with the ad dispatcher, builds its view container through
 * AdManager2, and opens AdDisplayActivity on that ad's id. The test checks that the ad view is
 * placed in the container and that a countdown shows while the close button stays hidden. After 15
 * seconds of looper time, the close button must appear. Clicking it finishes the screen and leaves
 * exactly three game messages in the log.
 */
package com.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetra.GameActivity;
import com.unity3d.player.UnityPlayer;
import com.yx.qyzbt.mi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ad.ui.card.controller.AdManager2;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.MimoAdDispatcher;

/** The full-screen native ad: shown for 15 seconds, then it can be closed, and the game learns it. */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayActivityTest {
    private ActivityController<GameActivity> game;

    @After
    public void stop() {
        game.pause().stop().destroy();
    }

    @Test
    public void countsDownThenClosesAndTellsTheGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // The dispatcher is a singleton, and the ad added here is looked up again by its id.
        MimoAdDispatcher ads = MimoAdDispatcher.getInstance();
        AdInfo ad = ads.addAd(new AdInfo("fullscreen", "native", "mimo-native-unit"));
        ad.open();
        AdManager2.getInstance().load(ad);
        // Lets anything load posted to the main thread run before the container is built.
        shadowOf(Looper.getMainLooper()).idle();
        // The container is stored under the ad's id before the display screen starts.
        ads.nativeAds.putNativeData(ad.getAdId(), AdManager2.getInstance().buildContainer(ad));
        // Cleared here so the count at the end includes only messages logged from this point on.
        ShadowLog.clear();

        // the index extra's name is a hidden string (today "")
        Intent intent = new Intent().putExtra("", ad.getAdId());
        AdDisplayActivity screen = Robolectric.buildActivity(AdDisplayActivity.class, intent).setup().get();
        LinearLayout adContainer = screen.findViewById(R.id.z3g);
        assertEquals(1, adContainer.getChildCount());
        assertEquals(View.VISIBLE, screen.countdownView.getVisibility());
        assertEquals(View.GONE, screen.closeImage.getVisibility());

        // idleFor advances the looper's clock, running the delayed countdown steps without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, screen.closeImage.getVisibility());
        screen.closeImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // Three messages under UnityPlayer.TAG since the log was cleared, so any extra or missing
        // notice to the game changes this count.
        assertEquals(3, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());
    }
}
