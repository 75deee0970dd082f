/*
 * Robolectric tests of the privacy agreement shown at the app's first start. GameActivity starts
 * PelneFenActivity while no agreement is stored. The screen's onClick, given views tagged 2 or 1,
 * either stores the agreement, raises EventReporter.currentLevel to 4 and closes, or clears the
 * choice and closes both itself and the game. Each test first resets PrivacyPrefs and the report
 * level, and every game started is destroyed afterwards.
 */
package com.pelnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabetra.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.cache.disk.file.setup.EventReporter;
import app.net.signed.request.RemoteConfig;
import guard.PrivacyPrefs;

/** The agreement screen at the program's start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {

    @Before
    public void freshStart() {
        PrivacyPrefs.instance = null;
        // -1 lies below the level 4 that agreeing sets, so the later checks show whether agreeing
        // took place.
        EventReporter.currentLevel = -1;
    }

    /**
     * Collects every game started, including the second start in the first test, so teardown
     * destroys them all.
     */
    private final List<ActivityController<GameActivity>> games = new ArrayList<>();

    @After
    public void stopGames() {
        for (ActivityController<GameActivity> game : games) {
            game.pause().stop().destroy();
        }
    }

    /**
     * The game is handed back through the one-element array because the method already returns the
     * intent started on the first launch, or null when none was started.
     */
    private Intent startGame(GameActivity[] game) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        games.add(controller);
        game[0] = controller.get();
        return shadowOf(game[0]).getNextStartedActivity();
    }

    /** The screen's onCreate stops at its hidden link colours (Color.parseColor("")), so the buttons are pressed as views with their tags. */
    private static View button(PelneFenActivity screen, int tag) {
        View v = new View(screen);
        v.setTag(tag);
        return v;
    }

    @Test
    public void firstStartShowsAgreementAgreeGoesOnAndNextStartSkipsIt() {
        GameActivity[] game = new GameActivity[1];
        Intent shown = startGame(game);
        assertEquals(PelneFenActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(EventReporter.currentLevel < 4);

        PelneFenActivity screen = Robolectric.buildActivity(PelneFenActivity.class, shown).get();
        // A view tagged 2 is handled as agree.
        screen.onClick(button(screen, 2));

        assertTrue(PrivacyPrefs.getInstance(screen).isAgreed());
        assertEquals(4, EventReporter.currentLevel);
        assertTrue(screen.isFinishing());

        // Setting the cached prefs to null makes the next game read the stored agreement back, so
        // it starts no agreement screen and the intent is null.
        PrivacyPrefs.instance = null;
        assertNull(startGame(game));
    }

    @Test
    public void closeWithoutSecondDialogClearsTheChoiceAndLeaves() {
        // The shared RemoteConfig value outlives this test, so it is set back to -1 at the end.
        RemoteConfig.sharedInstance().resultCode = 1;
        GameActivity[] game = new GameActivity[1];
        PelneFenActivity screen = Robolectric.buildActivity(PelneFenActivity.class, startGame(game)).get();

        // A view tagged 1 is handled as close.
        screen.onClick(button(screen, 1));

        assertFalse(PrivacyPrefs.getInstance(screen).isAgreed());
        assertTrue(EventReporter.currentLevel < 4);
        assertTrue(screen.isFinishing());
        // Closing without agreeing must also finish the game activity that started the screen.
        assertTrue(game[0].isFinishing());
        RemoteConfig.sharedInstance().resultCode = -1;
    }
}
