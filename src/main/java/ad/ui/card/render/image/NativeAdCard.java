package ad.ui.card.render.image;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dorvalia.AspectRatioLayout;
import com.yx.qyzbt.mi.R;

import app.ad.reward.cache.ActivityProvider;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;
import app.core.support.common.display.DensityUtils;
import app.core.support.ui.listener.AdClickListener;
import app.core.support.ui.util.Logger2;

public class NativeAdCard extends BaseAdView {
    public ViewGroup contentContainer;
    public TextView descriptionView, titleView;
    public TextView ctaButton;
    public ImageView closeButton;
    public Bitmap bitmap;
    public int layoutType;
    public AspectRatioLayout mediaView;
    public LinearLayout bottomBar;
    public int contentHeight;

    public NativeAdCard(Context context, AdView presenter) {
        super(context, presenter);
        Base64DecryptUtils.decrypt(new byte[]{}, 19);
    }

    @Override
    public void initViews() {
        layoutType = this.adTracker.getPosition();
        if (layoutType == 9 || layoutType == 10 || layoutType == 11) {
            addCloseButton();
        }else {
            inflateViews();
        }
        childViews.add(this);
        bindClickListeners();
    }

    @Override
    public boolean isAdReady() {
        boolean result = false;
        int contentHeight;
        switch (layoutType) {
            case 1:
                titleView.setLines(2);
                result = true;
                contentHeight = 80;
                break;
            case 2:
                titleView.setLines(2);
                contentHeight = 100;
                result = true;
                break;
            case 3:
                titleView.setLines(3);
                contentHeight = 120;
                result = true;
                break;
            case 4:
                titleView.setLines(3);
                contentHeight = 150;
                result = true;
                break;
            default:
                descriptionView.setLines(1);
                titleView.setLines(1);
                contentHeight = 50;
                result = true;
                break;
            case 9:
                contentHeight = 50;
                break;
            case 10:
                contentHeight = 80;
                break;
            case 11:
                contentHeight = 100;
                break;
        }

        int containerHeight = contentHeight;
        this.contentHeight = DensityUtils.dpToPx(getContext(), containerHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.contentHeight);
        setLayoutParams(layoutParams);

        return result;
    }

    public final void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (ctaButton != null) {
            setDownloadListener(ctaButton);
        }
    }

    @Override
    public void bindAd(ActivityProvider adSource) {
        if (getParent() != null) { // 已经绑定过了
            Logger2.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 203),
                    Base64DecryptUtils.decrypt(new byte[]{}, 91) + this);
            adTracker.onError(Base64DecryptUtils.decrypt(new byte[]{}, 7),
                    HexDecryptUtils.decrypt(new byte[]{}, 150), "", "");
            return;
        }

        if (this.isAdReady()) {
            this.loadAd(adSource);
        } else {
            visible = true;
            if (nativeAd != null) {
                setAdListener(nativeAd.build());
            }
            bindText(adSource, getAdType());
        }

    }

    public final void addCloseButton() {
        contentContainer = new FrameLayout(getContext());
        addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AccountApi.Builder builder = new AccountApi.Builder(contentContainer);
        builder.setMediaId(R.id.cxo);
        this.nativeAd = builder;

        int small_offset = DensityUtils.dpToPx(getContext(), 18.0F);
        if (adSource.getAdView() != null) {
            View view = adSource.getAdView();
            try {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FrameLayout container = new FrameLayout(getContext());
            container.setId(R.id.cxo);
            int container_size = DensityUtils.dpToPx(getContext(), 2.0F);
            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(container_size, container_size);
            childParams.gravity = Gravity.LEFT | Gravity.TOP;
            childParams.leftMargin = small_offset / 2;
            childParams.topMargin = small_offset / 2;
            container.addView(view);
            contentContainer.addView(container, childParams);
        }
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(small_offset, small_offset);
        closeParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentContainer.addView(closeButton, closeParams);
    }

    public final void inflateViews() {
        contentContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.q_l, null);
        addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        descriptionView = (TextView) findViewById(R.id.oz_);
        titleView = (TextView) findViewById(R.id.r29);
        closeButton = (ImageView) findViewById(R.id.mcc);
        bottomBar = (LinearLayout) findViewById(R.id.dtu);
        mediaView = (AspectRatioLayout) findViewById(R.id.cxo);
        View ctaButtonWrapper = findViewById(R.id.c2i);
        AccountApi.Builder builder = new AccountApi.Builder(contentContainer);
        builder.setMediaId(R.id.cxo);
        builder.setFooterId(R.id.dtu);
        this.nativeAd = builder;

        String ctaText = Base64DecryptUtils.decrypt(new byte[]{}, 58);
        if (!TextUtils.isEmpty(adSource.getAdUrl())) {
            ctaText = adSource.getAdUrl();
        }
        if (!TextUtils.isEmpty(adSource.getAdTitle())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(adSource.getAdTitle());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adSource.getBody())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(adSource.getBody());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(adSource.getAdTitle())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(HexDecryptUtils.decrypt(new byte[]{}, 131));
        }

        ViewGroup.LayoutParams btnLayoutParams = ctaButtonWrapper.getLayoutParams();
        if (this.layoutType == 4) {
            ctaButton = (TextView) findViewById(R.id.uzh);
            builder.setLayoutId(R.id.uzh);
            btnLayoutParams.width = LayoutParams.MATCH_PARENT;
        } else {
            ctaButton = (TextView) findViewById(R.id.ems);
            builder.setLayoutId(R.id.ems);
            btnLayoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        ctaButton.setVisibility(View.VISIBLE);
        ctaButton.setText(ctaText);
        ctaButtonWrapper.setLayoutParams(btnLayoutParams);

        String tag = this.adTracker.getSlotId();

        if (!TextUtils.isEmpty(tag) && HexDecryptUtils.decrypt(new byte[]{}, 94).equals(tag)) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }

    }

    @Override
    public void bindText(ActivityProvider adSource, String adType) {
        super.bindText(adSource, adType);
        if (ctaButton == null) return;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ctaButtonAnimX = ObjectAnimator.ofFloat(ctaButton,
                Base64DecryptUtils.decrypt(new byte[]{}, 110), new float[]{1f, 0.8f, 1f});
        ObjectAnimator ctaButtonAnimY = ObjectAnimator.ofFloat(ctaButton,
                HexDecryptUtils.decrypt(new byte[]{}, 225), new float[]{1f, 0.8f, 1f});
        ctaButtonAnimX.setRepeatCount(-1);
        ctaButtonAnimY.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(ctaButtonAnimX).with(ctaButtonAnimY);
        animator = animatorSet;

        animatorSet.start();
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 95);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        view.setId(R.id.p6l);
        float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
        mediaView.setRatio(ratio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        fillMediaContainer(mediaView, this.bitmap);
        mediaView.addView(view, params);
        int count = mediaView.getChildCount();
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 32),
                Base64DecryptUtils.decrypt(new byte[]{}, 117) + count);
        setGGLogo(bottomBar);
    }

    @Override
    public void setMediaViewParams(View mMediaView) {
        float ratio = 1.6f;
        mediaView.setRatio(ratio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 4.0F);
        params.gravity = Gravity.CENTER;
        fillMediaContainer(mediaView, adSource.getFrameBitmap());
        mediaView.addView(mMediaView, params);
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                Base64DecryptUtils.decrypt(new byte[]{}, 26));
        setGGLogo(bottomBar);
    }

    public final void fillMediaContainer(final AspectRatioLayout container, Bitmap bitmap) {
        if (bitmap != null) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 140),
                    HexDecryptUtils.decrypt(new byte[]{}, 206));
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.lyd);
            container.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            final String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                        Base64DecryptUtils.decrypt(new byte[]{}, 234));
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                container.addView(imageView, params);

                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.lyd);
                container.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imgUrl, new AdClickListener.ImageLoadCallback() {
                    @Override
                    public void onError(String res, String msg) {
                        if (adTracker == null) {
                            Logger2.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 133),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 97));
                            return;
                        }
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 211),
                                Base64DecryptUtils.decrypt(new byte[]{}, 223) + msg);
                        container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 126)));
                    }

                    @Override
                    public void onSuccess(String imageUri, Bitmap loadedImage) {
                        if (adTracker == null) {
                            Logger2.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 104),
                                    HexDecryptUtils.decrypt(new byte[]{}, 202));
                            return;
                        }
                        if (loadedImage == null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 135),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 119));
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 80)));
                            return;
                        }
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 146),
                                Base64DecryptUtils.decrypt(new byte[]{}, 245));
                        NativeAdCard.this.bitmap = loadedImage;
                        imageView.setImageBitmap(NativeAdCard.this.bitmap);
                    }
                });
            } else {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                        HexDecryptUtils.decrypt(new byte[]{}, 214));
                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 201)));
            }
        }
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 124),
                HexDecryptUtils.decrypt(new byte[]{}, 209));
    }

    @Override
    public void cleanup(int destroy) {
        super.cleanup(destroy);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
