package ad.ui.card.render.image;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dorvalia.AspectRatioLayout;
import com.yx.qyzbt.mi.R;

import app.core.support.ui.listener.AdClickListener;
import app.core.support.ui.util.Logger2;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.ActivityProvider;
import ad.ui.card.render.AdContainer;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;

/**
 * BannerAdView - 横幅广告视图
 */
public class BannerAdView extends BaseAdView {

    public int adType; // 广告类型
    public TextView titleText;
    public AspectRatioLayout mediaView;
    public TextView subtitleText;
    public TextView descriptionText;
    public View contentView;
    public Bitmap cachedBitmap;
    public int layoutResId;
    public LinearLayout ggLogoLayout;
    public ImageView closeButton;
    public BannerAdView(@NonNull Context context, @NonNull AdView adTracker) {
        super(context, adTracker);
    }

    @Override
    public void initViews() {
        inflateAdLayout();
        AccountApi.Builder viewHolderBuilder = new AccountApi.Builder(contentView);
        viewHolderBuilder.setBodyId(R.id.ems);
        viewHolderBuilder.setMediaId(R.id.cxo);
        viewHolderBuilder.setFooterId(R.id.dtu);
        viewHolderBuilder.setTitleId(R.id.title_text);
        viewHolderBuilder.setCaptionId(R.id.nub);

        nativeAd = viewHolderBuilder;
        closeButton = (ImageView) findViewById(R.id.yix);
        ggLogoLayout = new LinearLayout(getContext());
        titleText = findViewById(R.id.title_text);
        mediaView = findViewById(R.id.cxo);
        subtitleText = findViewById(R.id.nub);
        descriptionText = findViewById(R.id.ems);

        ggLogoLayout.setOrientation(LinearLayout.HORIZONTAL);
        ggLogoLayout.setId(R.id.dtu);

        childViews.add(contentView);
        childViews.add(mediaView);
        childViews.add(descriptionText);

        // 设置广告信息
        String body = !TextUtils.isEmpty(adSource.getBody()) ? adSource.getBody() : "";
        if (!TextUtils.isEmpty(body)) {
            subtitleText.setText(body);
        } else {
            subtitleText.setVisibility(View.INVISIBLE);
        }
        // 为空时使用默认文本，四位文本中间插入分隔符
        String adUrl = adSource.getAdUrl();
        String url = !TextUtils.isEmpty(adUrl) ? adUrl : HexDecryptUtils.decrypt(new byte[]{}, 199);
        descriptionText.setText(insertSeparator(url));
        if (titleText != null) {
            String adId = !TextUtils.isEmpty(adSource.getAdId()) ? adSource.getAdId() : Base64DecryptUtils.decrypt(new byte[]{}, 241);
            titleText.setText(adId);
            childViews.add(titleText);
        }
        // 添加点击事件
        setViewListener(descriptionText);
        closeButton.setVisibility(INVISIBLE);
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 200);
    }

    public final String insertSeparator(String url) {
        if (!TextUtils.isEmpty(url) && url.length() == 4) {
            if (adType == 16) {
                String firstPart = url.substring(0, 2);
                String secondPart = url.substring(2);
                return firstPart + HexDecryptUtils.decrypt(new byte[]{}, 76) + secondPart;
            }
        }
        return url;
    }

    public final void inflateAdLayout() {
        int currentAdType = adTracker.getPosition();
        adType = currentAdType;
        switch (currentAdType) {
            case 16:
                layoutResId = R.layout.asf;
                break;
            case 17:
                layoutResId = R.layout.h91;
                break;
            default:
                adType = 16;
                adTracker.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 140));
                layoutResId = R.layout.asf;
                break;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        View layout = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        addView(layout, layoutParams);
        setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 10)));
        contentView = findViewById(R.id.biu);
    }

    @Override
    public boolean isAdReady() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        return true;
    }

    public final void fillMediaContainer(AspectRatioLayout mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            mediaView.addView(imageView, params);
            ImageView gLogo = new ImageView(getContext());
            gLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            gLogo.setImageResource(R.drawable.lyd);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            mediaView.addView(gLogo, params1);
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = createImageView(getContext(), null);
                {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    mediaView.addView(imageView, params);
                }
                ImageView gLogo = new ImageView(getContext());
                gLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                gLogo.setImageResource(R.drawable.lyd);

                {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    mediaView.addView(gLogo, params);
                }
                loadImage(imageUrl, new AdClickListener.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (getAdLoader(BannerAdView.this) != null) {
                            if (bitmap != null) {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 116));
                                setCachedBitmap(BannerAdView.this, bitmap);
                                imageView.setImageBitmap(bitmap);
                            } else {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 230));
                                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 160)));
                            }
                        } else {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 109));
                        }
                    }

                    @Override
                    public void onError(String url, String error) {
                        if (getAdSource(BannerAdView.this) != null) {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 175) + error);
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 77)));
                        } else {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 220));
                        }
                    }
                });
            } else {
                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 180)));
            }
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 95));
    }

    @Override
    public void closeAd() {
        super.closeAd();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        float mediaAspectRatio = 1.6f;
        this.mediaView.setRatio(mediaAspectRatio);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 77) + mediaAspectRatio);
        fillMediaContainer(this.mediaView, adSource.getFrameBitmap());
        // 检查 mediaView 是否是 ConstraintLayout
        if (mediaView instanceof ConstraintLayout) {
            // 如果是 ConstraintLayout，直接添加
            this.mediaView.addView(mediaView);
        } else {
            // 否则，使用 MATCH_PARENT 填充
            this.mediaView.addView(mediaView, layoutParams);
        }

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.mediaView.addView(ggLogoLayout, layoutParams1);
        setGGLogo(ggLogoLayout);
    }

    @Override
    public void setImageViewParams(Bitmap icon) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(icon);
        imageView.setId(R.id.p6l);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        cachedBitmap = icon.copy(Bitmap.Config.RGB_565, true);
        fillMediaContainer(mediaView, cachedBitmap);
        mediaView.addView(imageView, layoutParams);

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(ggLogoLayout, layoutParams1);
        setGGLogo(ggLogoLayout);
    }
    private void setViewListener(TextView button) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adSource.setAdMarker(new AdContainer.AdMarker() {});
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int actualWidth = contentView.getWidth();
                int actualHeight = contentView.getHeight();
                View view = contentView.findViewById(R.id.gyf);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int width = view.getWidth();
                int height = view.getHeight();
                if (width < actualWidth || height < actualHeight) {
                    layoutParams.width = actualWidth;
                    layoutParams.height = actualHeight;
                    view.setLayoutParams(layoutParams);
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void bindText(ActivityProvider adEventTracker, String impressionUrl) {
        super.bindText(adEventTracker, impressionUrl);
        int closeDelay = getRefreshInterval(adTracker);
        if (closeDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCloseButton(BannerAdView.this).setVisibility(VISIBLE);
                }
            }, closeDelay);
        } else {
            closeButton.setVisibility(VISIBLE);
        }
        View textContainer = contentView.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        animator = animatorSet;
        ObjectAnimator scale = ObjectAnimator.ofFloat(textContainer, Base64DecryptUtils.decrypt(new byte[]{}, 70), 1f, 0.8f, 1f);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(textContainer, HexDecryptUtils.decrypt(new byte[]{}, 102), 1f, 0.8f, 1f);
        scale.setRepeatCount(ValueAnimator.INFINITE);
        scale2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(scale).with(scale2);
        animatorSet.start();
    }

    public static ImageView getCloseButton(BannerAdView bannerAdView) {
        return bannerAdView.closeButton;
    }

    public static AdInfo getAdSource(BannerAdView bannerAdView) {
        return bannerAdView.adTracker;
    }

    public static Bitmap setCachedBitmap(BannerAdView bannerAdView, Bitmap bitmap) {
        bannerAdView.cachedBitmap = bitmap;
        return bitmap;
    }


    public static AdInfo getAdLoader(BannerAdView bannerAdView) {
        return bannerAdView.adTracker;
    }

    public static View getContentView(BannerAdView bannerAdView) {
        return bannerAdView.contentView;
    }

}
