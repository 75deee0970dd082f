package com.drabetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cyletix.SdkPayChannel;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.GameCenterServiceStandIn;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.greenrobot.eventbus.EventBus;

import app.core.support.ui.util.CacheTrace;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import app.ads.pay.service.AccountApi;
import app.ads.service.AdConfig;
import app.cdkey.ui.ResultWrapper;

/** The game buys through GameActivity: pay facade, pay module, game-centre channel, game-centre service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityPayTest {
    private ActivityController<GameActivity> controller;
    private ResultWrapper payResult;
    private ResultWrapper unshippedResult;

    /** The game-centre service stand-in, counting the payments that reach it. */
    public static class CountingService extends GameCenterServiceStandIn {
        public volatile int payments;

        @Override
        public int miUniPay(MiBuyInfo buyInfo, int version, String unused) {
            payments++;
            return super.miUniPay(buyInfo, version, unused);
        }
    }

    /** The game-centre service, told by the test to answer payments as paid. */
    public static class PaidService extends CountingService {
        @Override
        public int miUniPay(MiBuyInfo buyInfo, int version, String unused) {
            super.miUniPay(buyInfo, version, unused);
            return 0;
        }
    }

    @Subscribe
    public void onResult(ResultWrapper result) {
        if (result.code == 11) {
            payResult = result;
        } else if (result.code == 26) {
            unshippedResult = result;
        }
    }

    private GameActivity start(GameCenterServiceStandIn service) throws Exception {
        // the store lives as long as the process: give it this test's fresh preferences
        CacheTrace.preferences = null;
        CacheTrace.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.xiaomi.gamecenter.sdk.service", "GameCenterService"), service);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        EventBus.getDefault().register(this);
        // the SDK and the pay channel live as long as the process: bind them to this test's service
        SDKConnection.getInstance().disconnect();
        SDKConnection.getInstance().connect(RuntimeEnvironment.getApplication(), MiCommplatform.getInstance().getMiAppInfo());
        long end = System.currentTimeMillis() + 5000;
        while (SDKConnection.getConnectState() != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller.get();
    }

    private void awaitPayResult() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (payResult == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(payResult);
    }

    private boolean gameGot(String orderNo) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.endsWith(orderNo + ")")) {
                return true;
            }
        }
        return false;
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Test
    public void orderPayIsAnsweredUnpaidThroughCode11() throws Exception {
        CountingService service = new CountingService();
        GameActivity activity = start(service);

        // fee 7 at 600 for the game-centre pay type
        activity.orderPay(7, SdkPayChannel.payTypeCode, 600, "");
        awaitPayResult();

        String orderNo = (String) payResult.args[3];
        assertEquals(1, service.payments);
        assertEquals("1", payResult.args[0]);
        assertEquals(7, payResult.args[1]);
        assertEquals("600", payResult.args[2]);
        assertTrue(gameGot(orderNo));
        assertEquals(1, AccountApi.getOrderManager().findOrder(orderNo).getStatus());
        assertTrue(activity.getUnshippedOrderList().contains("[]"));
    }

    @Test
    public void mapOrderReachesTheServiceWithTheValuesUnderThePayCodesKeys() throws Exception {
        CountingService service = new CountingService();
        GameActivity activity = start(service);

        // fee id, price and pay type under the keys the pay code writes them: hidden, they are one key
        HashMap<String, String> params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 54), String.valueOf(SdkPayChannel.payTypeCode));
        activity.orderPay(params);
        awaitPayResult();

        assertEquals(1, service.payments);
        assertEquals(SdkPayChannel.payTypeCode, payResult.args[1]);
        assertEquals(String.valueOf(SdkPayChannel.payTypeCode), payResult.args[2]);
    }

    @Test
    public void paidOrderIsDeliveredAndListedUnshipped() throws Exception {
        PaidService service = new PaidService();
        GameActivity activity = start(service);

        activity.orderPay(8, SdkPayChannel.payTypeCode, 300, "");
        awaitPayResult();

        String orderNo = (String) payResult.args[3];
        assertEquals(1, service.payments);
        assertEquals("0", payResult.args[0]);
        assertTrue(gameGot(orderNo));
        AdConfig order = AccountApi.getOrderManager().findOrder(orderNo);
        assertEquals(0, order.getStatus());
        // the list's keys are hidden strings, so the game sees one entry, not its fields
        assertTrue(activity.getUnshippedOrderList().contains("[{"));
        activity.getUnshippedOrderListInThread();
        long end = System.currentTimeMillis() + 5000;
        while (unshippedResult == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("1", unshippedResult.args[0]);

        activity.updateOrderState(orderNo);
        assertTrue(activity.getUnshippedOrderList().contains("[]"));
    }

    @Test
    public void orderForAPayTypeWithoutChannelIsAnsweredNotReady() throws Exception {
        CountingService service = new CountingService();
        GameActivity activity = start(service);

        activity.orderPayWithType(600, 11, 5, "user-1");
        awaitPayResult();

        assertEquals("-2", payResult.args[0]);
        assertEquals(5, payResult.args[1]);
        assertEquals(0, service.payments);
    }

    @Test
    public void payFailDialogOffersNoOtherPayTypeWhereNoneIsBuilt() throws Exception {
        GameActivity activity = start(new GameCenterServiceStandIn());
        activity.orderPay(7, SdkPayChannel.payTypeCode, 600, "");
        awaitPayResult();

        activity.showPayFailDialog();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
