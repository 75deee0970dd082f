package app.sdk.core.ad.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dorvalia.AspectRatioLayout;
import com.yx.qyzbt.mi.R;

import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;
import app.ad.reward.cache.AdManager;
import app.config.remote2.AppConfigProvider;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.view.AdRegistry;
import app.core.support.common.display.DensityUtils;
import app.core.support.ui.util.Logger2;
import app.sdk.support.ui.util.ScreenSize;
import app.core.support.ui.util.ScreenUtils;

public class ActivityProvider extends BaseAdView {
    public String adType;
    public String placementId = Base64DecryptUtils.decrypt(new byte[0], 133);

    /** 逻辑布局根View */
    public ViewGroup rootView;
    /** 广告布局容器 */
    public AspectRatioLayout ratioLayout;
    /** 中间层 */
    public RelativeLayout popupLayout;
    /** 关闭按钮 */
    public ImageView leftCloseIcon;
    /** 关闭按钮 */
    public ImageView closeIcon;
    /** 触摸时只记录日志的图标 */
    public ImageView hintIcon;
    /** 与 miCloseIcon 一起显示的图标 */
    public ImageView bottomIcon;
    /** 可调整大小的关闭按钮 */
    public ImageView miCloseIcon;

    public ActivityProvider(@NonNull Context context, AdView adSource) {
        super(context, adSource);
    }

    @Override
    public void onClick() {
        String channel = TextUtils.isEmpty(adTracker.getSourceType()) ? "" : adTracker.getSourceType().toLowerCase();

        boolean is = TextUtils.equals(channel, HexDecryptUtils.decrypt(new byte[0], 241));
        if (is
                && Base64DecryptUtils.decrypt(new byte[0], 149).equals(adType)) {
            Logger2.logInfo(placementId, Base64DecryptUtils.decrypt(new byte[0], 136));
            setMiColseClick(20);
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        ratioLayout.addView(imageView,layoutParams);
    }

    @Override
    public void setMediaViewParams(View v) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        ratioLayout.addView(v,layoutParams);
        ViewWidthHelper.watchViewWidth(v);
    }

    @Override
    public void closeAd() {
        super.closeAd();
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams params;
        adType = adTracker.getType();
        if(TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[0], 178))){
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(0xffffffff);
            ratioLayout = new AspectRatioLayout(getContext());
            rootView.addView(ratioLayout);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }else{
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.kka, null);
            popupLayout = rootView.findViewById(R.id.biu);

            ratioLayout = rootView.findViewById(R.id.cxo);
            leftCloseIcon = rootView.findViewById(R.id.yix);
            closeIcon = rootView.findViewById(R.id.yh5);

            hintIcon = rootView.findViewById(R.id.bxz);

            bottomIcon = rootView.findViewById(R.id.ebs);
            miCloseIcon = rootView.findViewById(R.id.ao6);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        AccountApi.Builder builder = new AccountApi.Builder(rootView);
        builder.setMediaId(R.id.cxo);
        nativeAd = builder;
        setupClickListeners();
        childViews.add(popupLayout);
        childViews.add(ratioLayout);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }


    @Override
    public boolean isAdReady() {
        ScreenSize screenSize = ScreenUtils.getScreenSize(AdManager.getActivity().getApplication());
        int w = Integer.parseInt(adTracker.getValue(HexDecryptUtils.decrypt(new byte[0], 41)));
        int h = Integer.parseInt(adTracker.getValue(HexDecryptUtils.decrypt(new byte[0], 199)));
        int x = Integer.parseInt(adTracker.getValue(HexDecryptUtils.decrypt(new byte[0], 18)));
        int y = Integer.parseInt(adTracker.getValue(HexDecryptUtils.decrypt(new byte[0], 182)));

        FrameLayout.LayoutParams layoutParams;

        if (adTracker.getType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[0], 246))
            || adTracker.getType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 44))) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Logger2.logDebug(placementId, HexDecryptUtils.decrypt(new byte[0], 78) + adTracker.getAdId());
        try {
            String ad_channel = TextUtils.isEmpty(adTracker.getSourceType()) ? "" : adTracker.getSourceType().toLowerCase();
            // 先比较哈希值，再比较内容，确定广告类型
            int hashCode = adType.hashCode();
            int index = -1;
            if (hashCode == -985760068 && adType.equals(HexDecryptUtils.decrypt(new byte[0], 16))) {
                index = 0;
            } else if (hashCode == -1396342996 && adType.equals(HexDecryptUtils.decrypt(new byte[0], 217))) {
                index = 1;
            }
            switch (index) {
                case 0:
                    int margin = (DensityUtils.dpToPx(getContext(), 10.0f));
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 105), Base64DecryptUtils.decrypt(new byte[0], 112) + adTracker.getType());
                    if (adTracker.getType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0], 67))
                            || adTracker.getType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[0], 70))) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER;
                    } else {
                        setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[0], 183)));
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    if (TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 52))) {
                        ViewGroup.LayoutParams layoutParams2 = popupLayout.getLayoutParams();
                        layoutParams2.width = screenSize.getHeight();
                        layoutParams2.height = screenSize.getHeight();
                        popupLayout.setLayoutParams(layoutParams2);
                    }
                    String position = adTracker.getSlotId();
                    int type = AppContextHolder.getInstance().getContext().getResources().getConfiguration().orientation;

                    if (TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 91)) && position.contains(Base64DecryptUtils.decrypt(new byte[0], 146))) {
                        if (type == 2) {
                            ViewGroup.LayoutParams layoutParams2 = popupLayout.getLayoutParams();
                            layoutParams2.height = layoutParams2.width = (screenSize.getHeight() * 3) / 4;
                            layoutParams2.height = (layoutParams2.width * 3) / 4;
                            popupLayout.setLayoutParams(layoutParams2);
                        }
                    }
                    if (TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 48))
                            || TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 62)) || TextUtils.equals(ad_channel,HexDecryptUtils.decrypt(new byte[0],213))) {
                        popupLayout.setPadding(margin, margin, margin, margin);
                        popupLayout.setBackgroundResource(R.drawable.j7w);
                        if (AppConfigProvider.getInstance().getLayoutMode() == 0) {
                            closeIcon.setVisibility(View.VISIBLE);
                        } else {
                            View viewById = rootView.findViewById(R.id.q5b);
                            viewById.setVisibility(View.VISIBLE);
                            leftCloseIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    if (TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 14))) {
                        int intConfig = adTracker.getInt(HexDecryptUtils.decrypt(new byte[0], 188));
                        Logger2.logInfo(placementId, HexDecryptUtils.decrypt(new byte[0], 31) + intConfig);
                        if (intConfig > 0) {
                            hintIcon.setVisibility(View.VISIBLE);
                            bottomIcon.setVisibility(View.VISIBLE);
                            miCloseIcon.setVisibility(View.VISIBLE);
                            if (intConfig >= 20) {
                                intConfig = 20;
                            } else if (intConfig < 10) {
                                intConfig = 10;
                            }
                            setMiColseClick(intConfig);
                        }
                    }
                    break;

                case 1:
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    break;

                default:
                    adType = HexDecryptUtils.decrypt(new byte[0], 232);
                    if (y + h > screenSize.getWidth() && y <= screenSize.getWidth()) {
                        w = screenSize.getWidth() - y;
                        x = (screenSize.getHeight() - w) / 2;
                    } else if (y > screenSize.getWidth()) {
                        adTracker.onError(Base64DecryptUtils.decrypt(new byte[0], 194), HexDecryptUtils.decrypt(new byte[0], 126), "", "");
                        return false;
                    }

                    if (TextUtils.equals(ad_channel, Base64DecryptUtils.decrypt(new byte[0], 41)) && w < DensityUtils.dpToPx(AppContextHolder.getInstance().getApplicationContext(), 240.0f)) {
                        w = h = DensityUtils.dpToPx(AppContextHolder.getInstance().getApplicationContext(), 240.0f);
                    }

                    layoutParams.width = w;
                    layoutParams.height = h;
                    layoutParams.topMargin = y;
                    layoutParams.leftMargin = x;
                    if (TextUtils.equals(ad_channel, Base64DecryptUtils.decrypt(new byte[0], 146))) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                        layoutParams.height = params.height = (int) (w * 0.9);
                        rootView.setLayoutParams(params);
                    }
                    adTracker.putExtra(Base64DecryptUtils.decrypt(new byte[0], 120), w + "");
                    adTracker.putExtra(HexDecryptUtils.decrypt(new byte[0], 205), h + "");
                    adTracker.putExtra(Base64DecryptUtils.decrypt(new byte[0], 143), x + "");
                    adTracker.putExtra(HexDecryptUtils.decrypt(new byte[0], 190), y + "");
                    if (TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 72))
                            || TextUtils.equals(ad_channel, HexDecryptUtils.decrypt(new byte[0], 185))) {
                        int padding = (DensityUtils.dpToPx(getContext(), 5.0f));
                        popupLayout.setPadding(padding, padding, padding, padding);
                        popupLayout.setBackgroundResource(R.drawable.j7w);
                        closeIcon.setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams layoutParams2 = ratioLayout.getLayoutParams();
                    if (!AdRegistry.isPhone(AppContextHolder.getInstance().getContext())) {
                        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        ratioLayout.setRatio(1.0f);
                        ratioLayout.setScreenOrientation(0);
                    } else {
                        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    ratioLayout.setLayoutParams(layoutParams2);
                    break;
            }
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            adTracker.onError(Base64DecryptUtils.decrypt(new byte[0], 24), Base64DecryptUtils.decrypt(new byte[0], 45), "", "");
            Logger2.error(placementId, HexDecryptUtils.decrypt(new byte[0], 83) + adTracker.getAdId() + HexDecryptUtils.decrypt(new byte[0], 143), e);
            return false;
        }
    }

    public final void setupClickListeners() {
        if (leftCloseIcon != null) {
            leftCloseIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }
        if (hintIcon != null) {
            hintIcon.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger2.logInfo(placementId, Base64DecryptUtils.decrypt(new byte[0], 39));
                    return true;
                }
            });
        }
        if (miCloseIcon != null) {
            miCloseIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.logInfo(placementId, HexDecryptUtils.decrypt(new byte[0], 161));
                    closeAd();
                }
            });
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });
    }

    @Override
    public String getAdType() {
        return adTracker.getType();
    }

    private void setMiColseClick(float micloseFontSize) {
        if (micloseFontSize <= 10) {
            RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(miCloseIcon.getLayoutParams());
            tp.setMargins(22, 22, 0, 0);
            miCloseIcon.setLayoutParams(tp);
        }
        miCloseIcon.getLayoutParams().width = DensityUtils.dpToPx(AppContextHolder.getInstance().getApplication(), micloseFontSize);
        miCloseIcon.getLayoutParams().height = DensityUtils.dpToPx(AppContextHolder.getInstance().getApplication(), micloseFontSize);
        miCloseIcon.requestLayout();
    }
}
