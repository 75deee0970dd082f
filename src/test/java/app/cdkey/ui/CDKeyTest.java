/*
 * Robolectric tests for redeeming a code: a MockWebServer plays the game server, GameActivity is
 * pointed at its root URL, and each test opens the dialog through useCDKey and presses a confirm
 * view. One test checks that an empty code only shows a toast and sends no request; the other
 * checks the posted code and the answer passed on to the game.
 */
package app.cdkey.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drabetra.GameActivity;
import com.yx.qyzbt.mi.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** GameActivity.useCDKey → CDKeyDialog → Listener.startUseCDKey → the game's server → code 14 → the game. */
@RunWith(RobolectricTestRunner.class)
public class CDKeyTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // setGameSystemUrl must run before any request; url("/") is the server's root, and
        // requests then arrive at paths such as /useCDKey.
        activity.setGameSystemUrl(server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        // Clears the stored server URL so that a later test class does not post to a server that
        // has been shut down.
        AppConfig.getInstance().gameServerUrl = null;
        server.shutdown();
    }

    /** The dialog useCDKey shows; its layout is inflated with a service named by a hidden string, so the test gives it its views. */
    private CDKeyDialog showDialog() {
        activity.useCDKey("gift");
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException hiddenInflaterServiceName) {
            // LayoutInflater looked up under a hidden (here empty) service name
        }
        CDKeyDialog dialog = (CDKeyDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Any code must be typed into this EditText after showDialog returns, as the redeem test
        // does.
        dialog.cdKeyInput = new EditText(activity);
        return dialog;
    }

    private View confirmButton() {
        View confirm = new View(activity);
        // Only the id matters: onClick tells the confirm button apart by R.id.kzp, so a bare View
        // with that id serves.
        confirm.setId(R.id.kzp);
        return confirm;
    }

    @Test
    public void emptyCodeShowsTheToastAndSendsNothing() throws Exception {
        CDKeyDialog dialog = showDialog();

        dialog.onClick(confirmButton());

        assertEquals(1, ShadowToast.shownToastCount());
        // Waits 300 ms for a request; null means none reached the server.
        assertEquals(null, server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void codeIsRedeemedAndTheAnswerReachesTheGameThroughCode14() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"gift\":\"coins\"}"));
        CDKeyDialog dialog = showDialog();
        dialog.cdKeyInput.setText("ABCD-1234");

        dialog.onClick(confirmButton());

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/useCDKey", request.getPath());
        // The body is JSON whose "args" array carries the typed code at index 1.
        assertEquals("ABCD-1234", new JSONObject(request.getBody().readUtf8()).getJSONArray("args").getString(1));
        // requestCDKeyCallUnity(answer, code, 1)
        assertTrue(GameServerTest.reachedTheGame("({\"gift\":\"coins\"}ABCD-12341)"));
    }
}
