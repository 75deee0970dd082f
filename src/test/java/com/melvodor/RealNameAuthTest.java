package com.melvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.login.LoginActivity;
import com.drabetra.GameActivity;
import com.yx.qyzbt.mi.R;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.cdkey.ui.GameServerTest;
import app.dialog.message.ProgressHelper;
import app.config.remote2.AppConfigProvider;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** GameActivity.certification and the real-name page's confirm → AppConfig → RealNameAuth → the real-name server → code 24 → authCertifyCallUnity. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<GameActivity> controller;

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void certificationAndThePagesConfirmSendTheNameAndIdAndAnswerThroughCode24() throws Exception {
        server.start();
        RealNameAuth.inited = false;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("realname.server.url", server.url("/realname").toString());
        AppConfigProvider.getInstance().loadConfig("<config><realName>1</realName><authRequired>1</authRequired></config>");
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        certified("Zhang San", "11010519491231002X", "{\"age\":20}", () -> activity.certification("Zhang San", "11010519491231002X"));
        certified("Li Si", "110105194912310037", "{\"age\":30}", () -> activity.certification("Li Si", "110105194912310037"));
        assertEquals(1, activity.authState());

        // real-name on: the first certification opened the real-name page
        Intent page;
        do {
            page = shadowOf(activity).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(page.getComponent().getClassName()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, page).setup().get();
        login.nameInput.setText("Wang Wu");
        login.idInput.setText("11010519491231005X");
        certified("Wang Wu", "11010519491231005X", "{\"age\":40}", () -> login.findViewById(R.id.realname_confirm).performClick());

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());

        // a failed request dismisses the spinner
        ProgressHelper.getInstance().show(activity);
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.certification("Zhang San", "11010519491231002X");
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && ProgressHelper.getInstance().dialog != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ProgressHelper.getInstance().dialog);
    }

    private void certified(String name, String id, String reply, Runnable confirm) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        confirm.run();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/realname", request.getRequestUrl().encodedPath());
        assertEquals(new JSONArray().put(name).put(id).toString(), request.getBody().readUtf8());
        assertTrue(GameServerTest.reachedTheGame(reply));
    }
}
