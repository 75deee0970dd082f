/*
 * Checks that ServiceManager resolves the analytics and life-cycle interfaces to their concrete
 * implementations. It also checks that an AdEvent report made with a live GameActivity adds
 * exactly one pending record to SyncManager. Only the second test builds an activity, so tearDown
 * guards against a null controller.
 */
package app.core.support.ui.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabetra.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import app.core.data.AnalyticsServiceImpl;
import app.core.overlay.activity.data.AdEvent;
import app.core.support.ui.service.analytics.AnalyticsService;
import app.data.model.LifecycleDispatcher;
import app.data.model.SdkLifecycle;
import app.sync.cache.SyncManager;

/** The analytics and life-cycle services come from the registries that hold them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistriesTest {
    private ActivityController<GameActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void servicesAskedForByInterfaceComeFromTheirRegistries() {
        // Runtime types are checked, not just non-null results, so a registry handing back some
        // other implementation fails.
        assertTrue(ServiceManager.getService(AnalyticsService.class) instanceof AnalyticsServiceImpl);
        assertTrue(ServiceManager.getService(SdkLifecycle.class) instanceof LifecycleDispatcher);
    }

    @Test
    public void noticeReportReachesTheStatsLogThroughTheAnalyticsService() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        // SyncManager is a singleton that may already hold records from startup, so the count is
        // taken as a baseline and compared against it.
        int before = SyncManager.getInstance().countPending();

        HashMap<String, String> values = new HashMap<>();
        values.put("msg", "notice");
        AdEvent.track(controller.get(), values);

        // Exactly one new record is expected, so a report that is dropped fails, and so does one
        // written twice.
        assertEquals(before + 1, SyncManager.getInstance().countPending());
    }
}
