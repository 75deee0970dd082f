/*
 * Shows one native ad full screen, looked up by an integer index from the launching intent, and
 * keeps it up for at least fifteen seconds. onCreate reads the index and fetches the ad from the
 * dispatcher's native-ad store. It wraps the ad in an AdController and gives it a provider,
 * through which the controller puts the rendered ad and its bottom view into two containers.
 * startCountdown then shows a countdown and, after 15 seconds, swaps it for a close button; a tap
 * closes both controllers and finishes. Back presses are ignored, so that button is the exit
 * offered here.
 */
package com.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.ui.CountdownView;
import com.yx.qyzbt.mi.R;

import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.MimoAdDispatcher;
import ad.ui.card.controller.AdManager2;
import ad.ui.card.render.AdView;
import app.core.ad.render.image.AdController;
import app.core.support.ui.util.MainHandler;
import app.core.support.ui.util.Logger2;

public class AdDisplayActivity extends Activity {

    public static final String TAG = AdDisplayActivity.class.getSimpleName();
    public AdView adView;
    public AdController presenter;

    public LinearLayout adContainer;
    public LinearLayout bottomContainer;
    public CountdownView countdownView;
    public ImageView closeImage;
    public int adIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 35));
        setContentView(R.layout.omu);
        // A missing extra yields -1, which ends the activity below before any ad lookup or view
        // binding happens.
        adIndex = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 121), -1);
        if (adIndex == -1) {
            Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 35));
            finish();
            return;
        }
        // The index doubles as the id in the native-ad store, and the result is cast to AdView, so
        // whatever is stored under that id must be an AdView.
        adView = (AdView) MimoAdDispatcher.getInstance().nativeAds.getNativeDataById(adIndex);
        presenter = new AdController(this, adView);
        adContainer = (LinearLayout) findViewById(R.id.z3g);
        bottomContainer = (LinearLayout) findViewById(R.id.ek_);
        countdownView = findViewById(R.id.r8b);
        closeImage = findViewById(R.id.o_u);
        presenter.setActivityProvider(new ActivityProvider() {
            @Override
            public Activity getActivity() {
                return AdDisplayActivity.this;
            }

            @Override
            public void attachView(View adView, String adId) {
                // A view with no layout params is given match-parent params before adding, so it
                // fills the container instead of falling back to default sizing.
                ViewGroup.LayoutParams lp = adView.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                adView.setLayoutParams(lp);
                // Both containers are cleared before adding, so repeated attachView calls replace
                // the ad and bottom view rather than stacking them.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                bottomContainer.removeAllViews();
                bottomContainer.addView(presenter.getBottomView());
            }
        });
        // The countdown starts right away, whether or not the controller has attached an ad yet.
        startCountdown();
    }

    public final void startCountdown() {
        // This delayed task, not the countdown view, decides when closing becomes possible: after
        // 15000 ms the close image appears and the countdown is hidden.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeImage.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, 15000L);
        countdownView.setVisibility(View.VISIBLE);
        // Posting to the view defers setup until the view's message queue runs it, after the
        // layout set above is in place.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(15000L);
                countdownView.startCountDown(15L);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Setting presenter to null after closing makes later taps do nothing; if
                    // close or onClose throws, presenter stays set and finish is skipped, so
                    // another tap retries.
                    if (presenter != null) {
                        presenter.close();
                        AdManager2.getInstance().findController(adIndex).onClose();
                        presenter = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The empty body swallows the back key, keeping the ad on screen until the close button is
     * used.
     */
    @Override
    public void onBackPressed() {

    }

}
