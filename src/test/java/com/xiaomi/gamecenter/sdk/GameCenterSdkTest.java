package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;

import com.drabetra.GameActivity;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The game-centre SDK client as the pay channel drives it, against the stand-in game-centre service. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterSdkTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void startGameAndSdk() throws Exception {
        // what the SDK's bind reaches: the stand-in of the game-centre service
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.xiaomi.gamecenter.sdk.service", "GameCenterService"), new GameCenterServiceStandIn());
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        MiCommplatform.getInstance().onUserAgreed(activity);
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 5000;
        while (SDKConnection.getConnectState() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, SDKConnection.getConnectState());
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void loginFromThePayChannelRunsLoginTaskAndAnswersTheListener() throws Exception {
        final int[] code = {Integer.MIN_VALUE};
        final MiAccountInfo[] account = new MiAccountInfo[1];
        final CountDownLatch done = new CountDownLatch(1);
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int c, MiAccountInfo a) {
                code[0] = c;
                account[0] = a;
                done.countDown();
            }
        });
        assertEquals(true, done.await(10, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        assertEquals("guest", account[0].getUid());
        assertSame(account[0], MiCommplatform.getInstance().getMiAccountInfo());
        assertEquals(true, MiCommplatform.IS_LOGGED_IN);
    }

    @Test
    public void payIsAnsweredUnpaidByTheService() throws Exception {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-1");
        buyInfo.setProductCode("gold");
        buyInfo.setCount(1);
        final int[] code = {Integer.MIN_VALUE};
        final CountDownLatch done = new CountDownLatch(1);
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int c) {
                code[0] = c;
                done.countDown();
            }
        });
        assertEquals(true, done.await(10, TimeUnit.SECONDS));
        assertEquals(-18003, code[0]);
    }

    @Test
    public void exitConfirmStopsAtItsHiddenLayoutName() {
        final int[] code = {Integer.MIN_VALUE};
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int c) {
                code[0] = c;
            }
        });
        // ExitConfirmTask runs on the main thread and looks its layout up by a hidden name: no dialog, no answer
        assertThrows(Resources.NotFoundException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(Integer.MIN_VALUE, code[0]);
    }

    @Test
    public void floatWindowShowsOnTheActivityAndHidesAtTheLeftEdge() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MiFloatView floatView = MiFloatManager.mFloatView;
        assertNotNull(floatView);
        assertSame(activity.findViewById(android.R.id.content), floatView.getParent());
        assertEquals(MiFloatView.STATUS.NORMAL, floatView.status);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, floatView.status);

        // a tap on the half-hidden float brings it back
        floatView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiFloatView.STATUS.NORMAL, floatView.status);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(floatView.getParent());
    }

    @Test
    public void floatWindowShowsAgainWhereItWasDragged() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MiFloatView floatView = MiFloatManager.mFloatView;
        floatView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floatView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210, 310, 0));
        floatView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 210, 310, 0));

        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.findViewById(android.R.id.content), floatView.getParent());
        assertEquals(200, floatView.getFloatX());
        assertEquals(300, floatView.getFloatY());
    }
}
