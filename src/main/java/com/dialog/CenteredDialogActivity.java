/*
 * Shows its layout as a full-width, content-height window centred on screen, which closes only
 * when the kci view is tapped. Back presses are swallowed and touch events are not handled, so
 * touches outside the window do not dismiss it.
 */
package com.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.config.remote2.AppConfigProvider;

import com.yx.qyzbt.mi.R;

public class CenteredDialogActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kci) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false skips Activity's default handling, which can finish the activity on an
        // outside touch.
        return false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, and on API level 26 it is left as
        // declared.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(AppConfigProvider.getInstance().getScreenOrientation());
        }
        AppConfigProvider.getInstance().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cno);
        findViewById(R.id.kci).setOnClickListener(this);
        // The window size and gravity are set after setContentView, which replaces the platform's
        // default window size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
    }

}
