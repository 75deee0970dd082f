/*
 * Shows a small text popup pinned to the top of the screen and closes it when the close view is
 * tapped or when the user touches outside the window. onCreate first fixes orientation, window
 * flags and position, and only then calls super.onCreate and inflates the layout. It then puts the
 * intent's text into the text view, restyles that view for landscape, and records a true flag
 * through CacheTrace. getStatusBarHeight supplies the top offset used in non-landscape
 * orientations.
 */
package com.dalrevex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import app.config.remote2.AppConfigProvider;
import app.core.support.common.display.DensityUtils;
import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;

public class TextPopupActivity extends Activity {

    /**
     * textView is bound in onCreate after setContentView; text is the raw intent extra and stays
     * null when the extra is absent.
     */
    public TextView textView;
    public String text;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        ApplicationInfo appInfo= getApplicationInfo();
        int appTargetSDK=appInfo.targetSdkVersion;
        // The channel orientation is used twice: it is passed to setRequestedOrientation, and it
        // decides whether the landscape layout branch runs.
        int appOrientation = AppConfigProvider.channelCode().getOrientation();

        // The request is skipped only when all three hold, for example targetSdkVersion 28 on an
        // API 26 or 27 device; targetSdkVersion 27 on the same device still sets the orientation.
        if (appTargetSDK >= 28
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            // Android 8.0/8.1 上不设置屏幕方向
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 18),
                    Base64DecryptUtils.decrypt(new byte[]{}, 25));
        } else {
            setRequestedOrientation(appOrientation);
        }
        // NOT_TOUCH_MODAL lets touches outside this window pass to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE, which onTouchEvent uses
        // to close the popup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // topOffset stays 0 in landscape; in every other orientation it becomes the status bar
            // height, so the top-gravity window starts just below the status bar.
            int topOffset = 0;
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.TOP;

            layoutParams.horizontalMargin = 0.0f;

            if (appOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // A width of -1 is MATCH_PARENT, so the landscape popup spans the full screen
                // width.
                layoutParams.width = -1;
                layoutParams.verticalMargin = 0.0f;
            } else {
                topOffset = getStatusBarHeight();
            }
            layoutParams.y = topOffset;

            window.setAttributes(layoutParams);
        }
        // The window attributes are applied before super.onCreate and setContentView, so the
        // window is already positioned when the content is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k77);

        findViewById(R.id.jpz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        text = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 170));

        textView = (TextView) findViewById(R.id.dck);

        // In landscape the text view is restyled to 10sp, left-aligned text and full width, with
        // 10dp side margins and a 2dp top margin; these new params replace whatever the layout XML
        // set.
        if (appOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 53),
                    Base64DecryptUtils.decrypt(new byte[]{}, 113));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.leftMargin = DensityUtils.dpToPx(this, 10);
            params1.rightMargin = DensityUtils.dpToPx(this, 10);
            params1.topMargin = DensityUtils.dpToPx(this, 2);
            textView.setLayoutParams(params1);
        }
        textView.setText(text);

        // The flag is written with the value true on every onCreate, including when the activity
        // is recreated.
        CacheTrace.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 183), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared to ACTION_OUTSIDE as a whole value; any other action falls through
        // to the default handling.
        final int action = event.getAction();
        if (MotionEvent.ACTION_OUTSIDE == action) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The dimension is looked up by name through getIdentifier; an id of 0 means it was not found
     * and the result stays 0, while the 30dp fallback is used only when an exception is thrown.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resId = getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                    HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 39));
            if (resId > 0) {
                result = getResources().getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            result = DensityUtils.dpToPx(this, 30);
        }

        return result;
    }
}
