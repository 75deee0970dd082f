/*
 * Checks that ServiceManager returns StartupServiceImpl and that the shared StartupManager is
 * already initialized when tests run. It then drives a fresh StartupManager and checks three
 * things: its stage report reaches a LogSink installed on LogManager, its finish callback fires,
 * and it no longer holds the callback afterwards.
 */
package app.startup.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.support.ui.log.LogManager;
import app.core.support.ui.log.LogSink;
import app.core.support.ui.registry.ServiceManager;
import app.startup.support.ui.service.api.StartupService;

/** The start-up manager runs with the program, from the registry that holds its service. */
@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {

    @After
    public void dropSink() {
        // LogManager is a singleton, so the capturing sink is removed to keep it from outliving
        // this test.
        LogManager.getInstance().sink = null;
    }

    @Test
    public void startupServiceComesFromItsRegistryAndRanWithTheProgram() {
        assertTrue(ServiceManager.getService(StartupService.class) instanceof StartupServiceImpl);
        assertTrue(StartupManager.getManager().initialized);
    }

    @Test
    public void reportsItsStageAndCallsTheFinishListener() {
        final List<String> stages = new ArrayList<>();
        // Captures every message text, ignoring priority and tag, so the stage report "1" can be
        // matched exactly.
        LogManager.getInstance().sink = new LogSink() {
            @Override
            public void print(int priority, String tag, String msg, Throwable tr) {
                stages.add(msg);
            }
        };
        // A one-element array lets the anonymous callback set a value the test reads back.
        final boolean[] finished = {false};
        StartupManager manager = new StartupManager();
        manager.setFinishCallback(new StartupManager.FinishCallback() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });

        manager.init();
        // Idling runs whatever init posted to the main thread, so the stage report and the
        // callback have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stages.contains("1"));
        assertTrue(finished[0]);
        // After finishing, the manager no longer holds the listener.
        assertEquals(null, manager.finishCallback);
    }
}
