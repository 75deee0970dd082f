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

import ad.sdk.support.core.registry.AdRegistry;
import ad.sdk.support.core.util.Logger2;
import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdController;
import ad.ui.card.render.AdView;
import ad.ui.card.render.ViewHolder;

public abstract class NativeAdView extends FrameLayout implements NativeAdController {
    public List<AdController> clickableViews;
    public ViewHolder.Builder nativeAd;
    public Bitmap adImage;
    public List<View> childViews = new ArrayList<>();
    public List<AdView> adList;
    public AdCloseListener closeListener;
    public boolean visible;
    public Animator animator;
    /**
     * 广告来源
     */
    public AdView adSource;
    public AdController adTracker;

    public NativeAdView(@NonNull Context context, AdView adSource) {
        this(context, null, adSource);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdView adSource) {
        this(context, attrs, 0, adSource);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdView adSource) {
        super(context, attrs, defStyleAttr);
        this.adSource = adSource;
        if (this.adSource != null && this.adSource.getTracker() != null) {
            this.adSource = adSource;
            adTracker = this.adSource.getTracker();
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
        cleanup(1);
    }

    @Override
    public void bindAd(ActivityProvider provide) {
        if (adTracker == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 200));
            return;
        }
        if (getParent() != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 174) + this);
            adTracker.report(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 44), "", "");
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

    public abstract void setAdListener(ViewHolder viewHolder);

    public abstract boolean isAdReady();

    public abstract void bindText(ActivityProvider currentActivity, String adText);


    public abstract String getAdType();

    public void cleanup(int destroy) {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 147), e);
        }
        try {
            removeAllViews();
            AdRegistry.unregister(this);
            childViews.clear();

        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 73), e);
        }
        if (adImage != null && !adImage.isRecycled()) {
            adImage = null;
        }
        if (destroy == 1) {
            try {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                if (adTracker != null) {
                    if (adTracker.getType() != -1) {
                        adTracker.show();
                    } else {
                        AdController.track(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 6)), AdController.AdEventType.ICON, adTracker.getPosition());
                        AdController.track(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 247)), AdController.AdEventType.CLOSE, adTracker.getPosition());
                        AdController.track(adTracker.getValue(HexDecryptUtils.decrypt(new byte[]{}, 74)), AdController.AdEventType.PAYLOAD, adTracker.getPosition());
                    }
                    adTracker.destroy();
                }
            } catch (Exception e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 60), e);
            }
            try {
                if (adSource != null) {
                    adSource.release();
                    adSource = null;
                }
                closeListener = null;
                nativeAd = null;
                adTracker = null;


            } catch (Exception e) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 207), e);

            }
        }
    }
}
