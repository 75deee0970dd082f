package com.dalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import com.dialog.CenteredDialogActivity;
import com.yx.qyzbt.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two small dialog activities. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivitiesTest {

    @Test
    public void textPopupShowsItsTextAndClosesOnAnOutsideTouch() {
        // the text's extra key is a hidden string ("" in this build)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextPopupActivity.class).putExtra("", "hello");
        TextPopupActivity popup = Robolectric.buildActivity(TextPopupActivity.class, intent).setup().get();
        assertEquals("hello", ((TextView) popup.findViewById(R.id.dck)).getText().toString());
        assertTrue(popup.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

        popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void centeredDialogClosesOnItsCloseView() {
        CenteredDialogActivity dialog = Robolectric.buildActivity(CenteredDialogActivity.class).setup().get();
        dialog.findViewById(R.id.kci).performClick();
        assertTrue(dialog.isFinishing());
    }
}
