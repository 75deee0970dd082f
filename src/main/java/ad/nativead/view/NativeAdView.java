/*
 * Abstract FrameLayout base for native ad views, where subclasses supply the layout, loading,
 * listeners and ad type. The constructor keeps the ad source and, only when that source carries ad
 * info, stores the info as the tracker and calls initViews. bindAd checks for a missing tracker
 * and for a view that already has a parent before handing off to loadAd. cleanup stops the
 * animation and clears the child views and image. When called with 1, which is what closeAd does,
 * it also notifies the close listener, reports tracking events and releases the source.
 */
package ad.nativead.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.support.ui.view.AdRegistry;
import app.core.support.ui.util.Logger2;
import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;

public abstract class NativeAdView extends FrameLayout implements NativeAdController {
    public List<AdInfo> clickableViews;
    public AccountApi.Builder nativeAd;
    public Bitmap adImage;
    /**
     * Initialized here so cleanup can clear it even if initViews never ran.
     */
    public List<View> childViews = new ArrayList<>();
    public List<AdView> adList;
    public AdCloseListener closeListener;
    public boolean visible;
    public Animator animator;
    /**
     * 广告来源
     */
    public AdView adSource;
    /**
     * Set only by the constructor from adSource's info. It stays null when there is no info, which
     * makes bindAd return early.
     */
    public AdInfo adTracker;

    public NativeAdView(@NonNull Context context, AdView adSource) {
        this(context, null, adSource);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdView adSource) {
        this(context, attrs, 0, adSource);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdView adSource) {
        super(context, attrs, defStyleAttr);
        this.adSource = adSource;
        // With a null source or null info, initViews is skipped and adTracker stays null.
        if (this.adSource != null && this.adSource.getAdInfo() != null) {
            this.adSource = adSource;
            adTracker = this.adSource.getAdInfo();
            initViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick() {}


    @Override
    public void setOnCloseListener(AdCloseListener l) {
        closeListener = l;
    }

    @Override
    public void closeAd() {
        // Argument 1 selects the full teardown path in cleanup.
        cleanup(1);
    }

    @Override
    public void bindAd(ActivityProvider provide) {
        // Nothing was set up in the constructor, so the call only logs.
        if (adTracker == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 200));
            return;
        }
        // A view that is already attached to a parent is not bound again; the tracker gets an
        // error report instead of a load.
        if (getParent() != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 174) + this);
            adTracker.onError(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 44), "", "");
            return;
        }
        loadAd(provide);
    }

    public abstract void setAdResources(ActivityProvider provide);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void setImageViewParams(Bitmap bitmap);

    /**
     * 初始化视图
     */
    public abstract void initViews();

    public abstract void loadAd(ActivityProvider provide);

    public abstract void setAdListener(AccountApi viewHolder);

    public abstract boolean isAdReady();

    public abstract void bindText(ActivityProvider currentActivity, String adText);


    public abstract String getAdType();

    /**
     * Any value other than 1 only clears the animation, views and image. The listener, tracker and
     * source stay in place.
     */
    public void cleanup(int destroy) {
        // Each stage has its own try block, so an exception in one step does not stop the later
        // ones.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 147), e);
        }
        try {
            removeAllViews();
            AdRegistry.destroyView(this);
            childViews.clear();

        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 73), e);
        }
        if (adImage != null && !adImage.isRecycled()) {
            adImage = null;
        }
        if (destroy == 1) {
            try {
                if (closeListener != null) {
                    // The listener is told before the tracker is destroyed and the references are
                    // nulled.
                    closeListener.onClose();
                }
                if (adTracker != null) {
                    // A status other than -1 reports a show. A status of -1 instead records three
                    // events for the tracker's position.
                    if (adTracker.getAdStatus() != -1) {
                        adTracker.show();
                    } else {
                        AdInfo.track(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 6)), AdInfo.AdEventType.ICON, adTracker.getPosition());
                        AdInfo.track(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 247)), AdInfo.AdEventType.CLOSE, adTracker.getPosition());
                        AdInfo.track(adTracker.getValue(HexDecryptUtils.decrypt(new byte[]{}, 74)), AdInfo.AdEventType.PAYLOAD, adTracker.getPosition());
                    }
                    // Runs after either branch, so the tracker is destroyed whether or not it was
                    // shown.
                    adTracker.destroy();
                }
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 60), e);
            }
            try {
                if (adSource != null) {
                    adSource.release();
                    adSource = null;
                }
                // Nulling these fields means a second cleanup(1) skips the listener, tracking and
                // release steps.
                closeListener = null;
                nativeAd = null;
                adTracker = null;


            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 207), e);

            }
        }
    }
}
