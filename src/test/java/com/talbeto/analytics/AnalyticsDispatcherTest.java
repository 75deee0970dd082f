package com.talbeto.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.bellavex.t.UmengAnalytics;
import com.drabetra.GameActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.core.data.StatsAdapter;
import app.core.support.ui.util.KeyValueStore;
import app.sync.cache.SyncManager;

/** What the game reports goes through AppConfig to the dispatcher, the module manager and the stats log. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsDispatcherTest {
    private ActivityController<GameActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tjEventIsStoredInTheStatsLog() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        int before = SyncManager.getInstance().countPending();

        controller.get().TJCustomEvent("level_up", "5");

        assertEquals(before + 1, SyncManager.getInstance().countPending());
    }

    @Test
    public void getReportUserDataAnswersThroughCode23() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.get().reportUserData("{\"coins\":3}");

        controller.get().getReportUserData();
        ShadowLooper.idleMainLooper();

        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            sent |= item.msg.contains("1##{\"coins\":3}");
        }
        assertTrue(sent);
    }

    @Test
    public void tjBonusReachesTheAdapters() throws Exception {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        // the adapters are named in config documents found through hidden names; add Umeng's as such a document would
        Field field = AnalyticsDispatcher.class.getDeclaredField("listeners");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<StatsAdapter> listeners = (List<StatsAdapter>) field.get(AnalyticsDispatcher.getInstance());
        StatsAdapter umeng = new UmengAnalytics();
        listeners.add(umeng);
        try {
            controller.get().TJBonus("gem", 2, 1.5, 3);
        } finally {
            listeners.remove(umeng);
        }

        assertEquals("bonus gem 2 1.5 3", ShadowLog.getLogsForTag(UMGameAgent.TAG).get(0).msg);
    }

    @Test
    public void playTimeAddsToTheTotalStoredByAnEarlierRun() {
        String totalKey = Base64DecryptUtils.decrypt(new byte[]{}, 130);
        KeyValueStore.putLong(totalKey, 100L);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

        controller.pause().stop().destroy();
        controller = null;

        assertEquals(105L, KeyValueStore.getLong(totalKey, 0L));
    }
}
