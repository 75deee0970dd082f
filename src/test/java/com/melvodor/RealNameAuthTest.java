/*
 * Robolectric test of the real-name certification path. realName is off and authRequired is on in
 * the loaded config. GameActivity.certification must query the real-name server named in the
 * manifest meta-data, pass the server's JSON on to the game, and leave authState at 1. A
 * MockWebServer answers the query, and GameServerTest.reachedTheGame checks what arrived.
 */
package com.melvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.drabetra.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.cdkey.ui.GameServerTest;
import app.config.remote2.AppConfigProvider;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** GameActivity.certification → AppConfig → RealNameAuth → the real-name server → code 24 → authCertifyCallUnity. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    /**
     * Created per test instance and shut down in stop, so each test gets its own port and queue.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<GameActivity> controller;

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void certificationWithRealNameOffFetchesTheRecordAndAnswersThroughCode24() throws Exception {
        server.start();
        // A single queued body answers the first request; a second request would find no response
        // queued.
        server.enqueue(new MockResponse().setBody("{\"age\":20}"));
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data Bundle is changed in place, pointing the client at the mock server's
        // /realname path so the request path can be checked.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("realname.server.url", server.url("/realname").toString());
        // The config must be loaded into the process-wide provider before the activity is built
        // and certification runs.
        AppConfigProvider.getInstance().loadConfig("<config><realName>0</realName><authRequired>1</authRequired></config>");
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        activity.certification("Zhang San", "11010519491231002X");

        // takeRequest returns null when no request arrives within 5 seconds, and assertNotNull
        // reports that case.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/realname", request.getRequestUrl().encodedPath());
        assertTrue(GameServerTest.reachedTheGame("{\"age\":20}"));
        // The age of 20 returned by the server must leave the activity's auth state at 1.
        assertEquals(1, activity.authState());
    }
}
