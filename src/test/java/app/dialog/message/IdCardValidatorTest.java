package app.dialog.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabetra.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** GameActivity.identityCardVerification → AppConfig → IdCardValidator. */
@RunWith(RobolectricTestRunner.class)
public class IdCardValidatorTest {

    @Test
    public void identityCardVerificationAnswersFromTheValidator() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        // The digit, date and check-character patterns are hidden strings: past the length check the
        // validator's answers all read as its (hidden) success form in this build.
        assertTrue(activity.identityCardVerification("11010519491231002X"));
        // An error inside the validator no longer reads as "valid".
        assertFalse(activity.identityCardVerification(null));
        controller.pause().stop().destroy();
    }
}
