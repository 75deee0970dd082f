package com.xr.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drabetra.GameActivity;
import com.sdk.agent.WeChatAgent;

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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.cdkey.ui.ResultWrapper;

/** GameActivity → AppConfig → SocialManager → agent → AppConfig.ResultCallback → ResultWrapper → the game. */
@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private final List<ResultWrapper> results = new ArrayList<>();

    @Subscribe
    public void onResult(ResultWrapper result) {
        results.add(result);
    }

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        EventBus.getDefault().register(this);
        // The agents' class names come from config documents named by hidden strings; load the stand-in by
        // name as such a document would list it.
        Method loadAgent = SocialManager.class.getDeclaredMethod("loadAgent", String.class);
        loadAgent.setAccessible(true);
        loadAgent.invoke(SocialManager.getInstance(), WeChatAgent.class.getName());
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Test
    public void loginReachesTheGameThroughCode0() {
        activity.login(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getCode());
        assertEquals(Boolean.TRUE, results.get(0).getArgs()[0]);
    }

    @Test
    public void shareReachesTheAgent() {
        // the agent type is read under a hidden key, "" in this build
        activity.share("{\"\":\"1\",\"title\":\"hi\"}");
        shadowOf(Looper.getMainLooper()).idle();

        boolean shared = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WeChatAgent.TAG)) {
            shared |= item.msg.startsWith("share ") && item.msg.contains("title=hi");
        }
        assertTrue(shared);
    }

    @Test
    public void newIntentsAndActivityResultsReachTheAgent() {
        // sign-in answers come back to the game activity this way
        controller.newIntent(new Intent("wechat.answer"));
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent());

        boolean intent = false;
        boolean result = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WeChatAgent.TAG)) {
            intent |= item.msg.startsWith("onNewIntent Intent { act=wechat.answer");
            result |= item.msg.equals("onActivityResult 7 -1");
        }
        assertTrue(intent);
        assertTrue(result);
    }

    @Test
    public void loginWithAnUnsupportedAgentTypeAnswersFailure() {
        activity.login(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0).getArgs()[0]);
    }
}
