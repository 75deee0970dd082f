/*
 * Points SyncManager's upload address at a MockWebServer through manifest metadata, starts
 * GameActivity, and logs custom events until at least 30 records are pending. It then reads up to
 * five requests, looking for one whose body contains the logged event. Finally it waits for the
 * pending count to fall below 30 and requires the queue to be empty.
 */
package app.sync.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.drabetra.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Once 30 records wait, the stats log sends them in one batch to the address the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerUploadTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<GameActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    @Test
    public void pendingRecordsAreUploadedAndRemoved() throws Exception {
        // Five 200 answers are queued before the server starts. That covers a batch of records
        // left from startup and the batch under test, with spare answers left over.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setResponseCode(200));
        }
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        // Written before the activity is built, so the address is in place before any startup code
        // reads the metadata.
        info.applicationInfo.metaData.putString(SyncManager.META_UPLOAD_URL, server.url("/stats").toString());

        controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Loops rather than logging a fixed 30 events, because records may already be pending from
        // startup.
        while (SyncManager.getInstance().countPending() < 30) {
            controller.get().TJCustomEvent("level_up", "7");
        }

        // records waiting from the start may go first, in a batch of their own
        boolean uploaded = false;
        // Each take waits at most 5 seconds, and null means no upload arrived. Bodies without the
        // event belong to earlier batches and are skipped.
        for (int i = 0; i < 5 && !uploaded; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            uploaded = request.getBody().readUtf8().contains("level_up");
        }
        assertTrue(uploaded);
        // Waits up to 50 rounds of 100 ms for the uploaded records to be removed.
        for (int i = 0; i < 50 && SyncManager.getInstance().countPending() >= 30; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, SyncManager.getInstance().countPending());
    }
}
