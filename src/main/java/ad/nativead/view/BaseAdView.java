package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import java.util.List;

import app.core.support.common.display.DensityUtils;
import app.core.support.ui.listener.AdClickListener;
import app.core.support.ui.util.Logger2;
import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.AdManager;
import ad.ui.card.render.AdContainer;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;

/**
 * 所有广告的基础View
 */
public abstract class BaseAdView extends NativeAdView {

    public BaseAdView(@NonNull Context context , AdView ad) {
        this(context, null , ad);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs , AdView adView) {
        this(context, attrs, 0 , adView);
    }

    //所有子类的构造函数都有以下操作
    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr , AdView adView) {
        super(context, attrs, defStyleAttr , adView);

        if (this.isAdReady()) {
            setAdResources(null);
        }
    }

    public String getImageUrl() {
        if (adSource != null) {
            List<String> items = adSource.getItems();
            if (items != null && items.size() > 0) {
                for (String url : items) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
            return adSource.getFooter();
        }
        return null;
    }

    @Override
    public void setAdResources(ActivityProvider holder) {
        View adView = adSource.getAdView();
        if (adView != null) {
            if (adView.getParent() != null)
                ((ViewGroup)adView.getParent()).removeView(adView);
            visible = true;
            setMediaViewParams(adView);
        }
        else {
            String imageUrl = getImageUrl();
            if (adSource.getFrameBitmap() != null) {
                visible = true;
                setImageViewParams(adSource.getFrameBitmap());
            } else {
                if (TextUtils.isEmpty(imageUrl)) {
                    if (this.adTracker == null) {
                        return;
                    }
                    if(this.adTracker.getAdStatus() != -1){
                        adTracker.onError(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 199), "", "");
                    }else {
                        AdInfo.reportEvent(adTracker.getValue(HexDecryptUtils.decrypt(new byte[]{}, 54)), AdInfo.AdEventType.FAIL, adTracker.getUnitId());
                    }
                    return;
                }
                loadImage(imageUrl, new AdClickListener.ImageLoadCallback() {
                    @Override
                    public void onError(@NonNull String url, @NonNull String error) {

                        AdInfo tracker = BaseAdView.this.adTracker;
                        if (tracker == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 185));
                            return;
                        }
                        if(tracker.getAdStatus() != -1){
                            BaseAdView.this.adTracker.onError(Base64DecryptUtils.decrypt(new byte[]{}, 191), error, "", "");
                        }else {
                            AdInfo.reportEvent(BaseAdView.this.adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 164)), AdInfo.AdEventType.FAIL, BaseAdView.this.adTracker.getUnitId());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String url, Bitmap bitmap) {
                        AdInfo tracker = BaseAdView.this.adTracker;
                        if (tracker == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 79));
                            return;
                        }
                        if (bitmap == null) {
                            tracker.onError(HexDecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 104), "", "");
                            return;
                        }
                        if (bitmap.isRecycled()) {
                            BaseAdView.this.adTracker.onError(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 205), "", "");
                            return;
                        }
                        adSource.setFrameBitmap(bitmap);
                        visible = true;
                        setImageViewParams(bitmap);

                        if (nativeAd != null) {
                            setAdListener(nativeAd.build());
                        }
                        bindText(holder, getAdType());
                    }
                });

            }
        }
    }

    public void setDownloadListener(TextView view) {
        adSource.setAdMarker(new AdContainer.AdMarker() {
        });
    }

    public void setGGLogo(LinearLayout layout){

        if (adSource == null) return;

        if (!TextUtils.isEmpty(adSource.getCaption())) {
            TextView tvSource = new TextView(getContext());
            tvSource.setId(R.id.tv_source);
            tvSource.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 89)));
            tvSource.setText(adSource.getCaption());
            tvSource.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5), 0);
            tvSource.setGravity(Gravity.CENTER);
            tvSource.setTextColor(Color.WHITE);
            tvSource.setTextSize(10);
            tvSource.setText(adSource.getCaption());
            layout.addView(tvSource, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        int height = DensityUtils.dpToPx(getContext(), 15);
        int iconWidth;
        ImageView adTpIv = new ImageView(getContext());
        if (adSource.getAdIcon()!=null){
            // keep the icon's aspect ratio at the given height
            iconWidth = height * adSource.getAdIcon().getWidth() / adSource.getAdIcon().getHeight();
            adTpIv.setImageBitmap(adSource.getAdIcon());
        }else{
            iconWidth = DensityUtils.dpToPx(getContext(), 30);
            adTpIv.setImageResource(R.drawable.z5z);
        }

        adTpIv.setId(R.id.k5a);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(iconWidth, DensityUtils.dpToPx(getContext(), 15));
        params1.leftMargin = DensityUtils.dpToPx(getContext(), 10);
        layout.addView(adTpIv, params1);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 117));
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        else
            imageView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 192)));
        return imageView;
    }


    public void loadImage(String url, AdClickListener.ImageLoadCallback listener) {
        AdClickListener.getInstance().load(getContext(), url, listener);
    }

    /**
     * 绑定广告所有监听事件，并展示广告
     */
    @Override
    public void loadAd(ActivityProvider holder) {
        if (visible) {
            if (nativeAd != null) {
                setAdListener(nativeAd.build());
            }
            bindText(holder, getAdType());
        }
    }


    @Override
    public void setAdListener(AccountApi nativeAd) {
        try {
            FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams)nativeAd.getView().getLayoutParams();
            adSource.dispatchLayout(nativeAd, childViews, closeLp);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 95), e);
        }
        try {
            adSource.layoutWithParams((ViewGroup) nativeAd.getView(), childViews, nativeAd.getView().getLayoutParams());
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 54), e);
        }
    }


    public int getRefreshInterval(AdInfo adInfo) {

        int value = adInfo.getInt(HexDecryptUtils.decrypt(new byte[]{}, 201));
        return value < 0 ? 1000 : value;
    }

    @Override
    public void bindText(ActivityProvider holder, String tip) {
        AdInfo tracker = adTracker;
        if (tracker != null) {
            tracker.prepare();
            adTracker.start();
            if(adTracker.getAdStatus() != -1){
                if(!HexDecryptUtils.decrypt(new byte[]{}, 51).equalsIgnoreCase(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 217)))){
                    if (!Base64DecryptUtils.decrypt(new byte[]{}, 56).equalsIgnoreCase(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 215)))) {
                        this.adTracker.handleFailure();
                    }
                }
            }else {
                AdInfo.reportEvent(adTracker.getValue(HexDecryptUtils.decrypt(new byte[]{}, 103)), AdInfo.AdEventType.SHOW, adTracker.getUnitId());
            }
        }

        try {
            if (holder != null) {
                holder.attachView(this, tip);
            } else {
                AdManager.getInstance().onBindText(this, tip);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 6) , Base64DecryptUtils.decrypt(new byte[]{}, 187), e);
        }
    }

}
