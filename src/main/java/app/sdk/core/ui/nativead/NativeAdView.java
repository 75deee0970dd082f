package app.sdk.core.ui.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.dorvalia.AspectRatioLayout;
import com.yx.qyzbt.mi.R;

import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;
import app.core.support.ui.listener.AdClickListener;
import app.core.support.ui.util.Logger2;
import app.core.support.common.display.DensityUtils;

public class NativeAdView extends BaseAdView {

  public ViewGroup rootView;
  public ImageView closeView;
  public AspectRatioLayout mediaView;
  public TextView subtitleView;
  public TextView ctaView;
  public ImageView iconView;
  public TextView titleView;
  public LinearLayout bottomLayout;

  public int screenWidth;
  public int screenHeight;

  public int adWidth;
  public int adHeight;
  public int topMargin;
  public int leftMargin;

  public Bitmap cachedBitmap;

  public NativeAdView(@NonNull Context context, @NonNull AdView adtype) {
    super(context, adtype);
  }

  @Override
  public void setImageViewParams(final Bitmap adImage) {
    //封装成ImageView显示出来
    final ImageView imageView = new ImageView(getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setImageBitmap(adImage);
    imageView.setId(R.id.p6l);
    int imageWidth = adImage.getWidth();
    int imageHeight = adImage.getHeight();
    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    imageParams.gravity = Gravity.CENTER;
    if (imageWidth < 150 || imageHeight < 150) {
      imageParams.width = imageWidth;
      imageParams.height = imageHeight;
    }

    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 2),
        HexDecryptUtils.decrypt(new byte[]{}, 227) + layoutType + Base64DecryptUtils.decrypt(new byte[]{},
            94) + mediaView.getRatio());
    cachedBitmap = adImage.copy(Bitmap.Config.RGB_565, true);
    addBackground(mediaView, cachedBitmap);
    mediaView.addView(imageView, imageParams);
    setGGLogo(bottomLayout);
  }

  @Override
  public void setMediaViewParams(View videoView) {
    FrameLayout.LayoutParams videoOrImageParmas = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    videoOrImageParmas.gravity = Gravity.CENTER;
    addBackground(mediaView, adSource.getFrameBitmap());
    mediaView.addView(videoView, videoOrImageParmas);
    setGGLogo(bottomLayout);
  }

  public final void addBackground(AspectRatioLayout mediaView, Bitmap adImage) {
    if (adImage != null) {
      int imageWidth = adImage.getWidth();
      int imageHeight = adImage.getHeight();
      ImageView blurBg = createImageView(getContext(), adImage);
      blurBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
      FrameLayout.LayoutParams mediaBackgroundParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      mediaView.addView(blurBg, mediaBackgroundParams);
      //遮罩层
      ImageView toneMask = new ImageView(getContext());
      toneMask.setScaleType(ImageView.ScaleType.FIT_XY);
      toneMask.setImageResource(R.drawable.lyd);
      FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      mediaView.addView(toneMask, maskParams);
    } else {
      final String imgUrl = getImageUrl();
      if (!TextUtils.isEmpty(imgUrl)) {
        final ImageView blurBg = createImageView(getContext(), null);
        FrameLayout.LayoutParams mediaBackgroundParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mediaBackgroundParams.gravity = Gravity.CENTER;
        mediaView.addView(blurBg, mediaBackgroundParams);
        //遮罩层
        ImageView toneMask = new ImageView(getContext());
        toneMask.setScaleType(ImageView.ScaleType.FIT_XY);
        toneMask.setImageResource(R.drawable.lyd);
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mediaView.addView(toneMask, maskParams);
        loadImage(imgUrl, new AdClickListener.ImageLoadCallback() {
          @Override
          public void onSuccess(String tag, Bitmap bitmap) {
            if (adTracker == null) {
              Logger2.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 78));
              return;
            }
            if (bitmap == null) {
              Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                  Base64DecryptUtils.decrypt(new byte[]{}, 190));
              mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 238)));
            } else {
              Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 75));
              cachedBitmap = bitmap;
              blurBg.setImageBitmap(cachedBitmap);
            }
          }

          @Override
          public void onError(String tag, String msg) {
            if (adTracker == null) {
              Logger2.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 248));
              return;
            }
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 44) + msg);
            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 246)));
          }
        });
      } else {
        mediaView.setBackgroundColor(Color.parseColor(
            HexDecryptUtils.decrypt(new byte[]{}, 1)));
      }
    }
    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 127));
  }

  @Override
  public void cleanup(int destroy) {
    Logger2.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 30),
        Base64DecryptUtils.decrypt(new byte[]{}, 18) + adTracker.getAdId());
    super.cleanup(destroy);
    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
      cachedBitmap.recycle();
      cachedBitmap = null;
    }
  }

  public int layoutType;
  public int layoutRes;

  @Override
  public void initViews() {
    chooseLayoutRes();
    // 得到窗口大小
    WindowManager wm = (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 136));
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    //从布局中取出views
    rootView = (ViewGroup) LayoutInflater.from(
        getContext()).inflate(layoutRes, null);
    closeView = rootView.findViewById(R.id.yix);
    mediaView = rootView.findViewById(R.id.cxo);
    subtitleView = rootView.findViewById(R.id.nub);
    ctaView = rootView.findViewById(R.id.ems);
    iconView = rootView.findViewById(R.id.tsy);
    titleView = rootView.findViewById(R.id.title_text);
    bottomLayout = rootView.findViewById(R.id.dtu);
    View adFlagView = rootView.findViewById(R.id.biu);

    //设置相关候选项
    AccountApi.Builder builder = new AccountApi.Builder(rootView);
    builder.setMediaId(R.id.cxo);
    builder.setFooterId(R.id.dtu);
    this.nativeAd = builder;
    if (iconView != null) {
      builder.setIconId(iconView.getId());
    }

    mediaView.setScreenOrientation(1);

    childViews.add(adFlagView);
    childViews.add(mediaView);
    //处理icon
    if (iconView != null && !TextUtils.isEmpty(adSource.getFooter())) {
      loadImage(adSource.getFooter(), new AdClickListener.ImageLoadCallback() {
        @Override
        public void onSuccess(String tag, Bitmap bitmap) {
          if (adTracker == null) {
            Logger2.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 9));
            return;
          }
          adImage = bitmap;
          iconView.setImageBitmap(adImage);
        }

        @Override
        public void onError(String tag, String msg) {

        }
      });
    }

    String title = HexDecryptUtils.decrypt(new byte[]{}, 94);
    String subTitle = "";
    String buttonText = HexDecryptUtils.decrypt(new byte[]{}, 131);
    if (!TextUtils.isEmpty(adSource.getAdTitle())) {
      title = adSource.getAdTitle();
    }
    if (!TextUtils.isEmpty(adSource.getBody())) {
      subTitle = adSource.getBody();
    }
    if (!TextUtils.isEmpty(adSource.getAdUrl())) {
      buttonText = adSource.getAdUrl();
    }
    //设置标题
    if (titleView != null) {
      titleView.setText(title);
      builder.setTitleId(titleView.getId());
    }

    //处理descriptionView
    if (!TextUtils.isEmpty(subTitle) || !TextUtils.isEmpty(title)) {
      if (TextUtils.isEmpty(subTitle)) {
        subTitle = title;
      }
      if (subtitleView != null) {
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subTitle);
        builder.setCaptionId(subtitleView.getId());
      }
    }

    //处理ctaView
    if (ctaView != null) {
      childViews.add(ctaView);
      ctaView.setText(buttonText);
      builder.setLayoutId(R.id.ems);
    }

    closeView.setVisibility(View.INVISIBLE);

    bindClickListeners();

    FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    rootLayoutParams.gravity = Gravity.CENTER;
    addView(rootView, rootLayoutParams);
  }

  public final void bindClickListeners() {
    //设置点击
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    //设置关闭事件
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeAd();
      }
    });

    if (ctaView != null) {
      setDownloadListener(ctaView);
    }
  }

  @Override
  public boolean isAdReady() {
    try {
      Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 197),
          HexDecryptUtils.decrypt(new byte[]{}, 209) + adTracker.getAdId());
      adWidth = Integer.parseInt(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 251)));
      leftMargin = Integer.parseInt(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 246)));
      topMargin = Integer.parseInt(adTracker.getValue(HexDecryptUtils.decrypt(new byte[]{}, 100)));
      if (topMargin + adWidth > screenHeight) { // 如果广告视图超出屏幕高度
        adWidth = screenHeight - topMargin; // 宽度等于屏幕高度减去上边距
        leftMargin = (screenWidth - adWidth) / 2; // 左边间距等于屏幕宽度减去广告宽度除以2
      } else if (topMargin > screenHeight) { // 如果顶部边距超出屏幕高度
        adTracker.onError(Base64DecryptUtils.decrypt(new byte[]{}, 223),
            HexDecryptUtils.decrypt(new byte[]{}, 238), "", "");
        visible = false;
        return false;
      }
      adHeight = adWidth; // 广告高度等于广告视图宽度
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
      params.topMargin = topMargin; // 设置广告上边距
      params.leftMargin = leftMargin; // 设置广告左边距
      if (layoutType > 3 && layoutType < 7) {
        // 按钮尺寸设置
        ViewGroup.LayoutParams params1 = ctaView.getLayoutParams();
        int defaultWidth = params1.width;
        int defaultHeight = params1.height;
        switch (layoutType) {
          case 6:
            try {
              RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
              rlp.topMargin = adHeight / 20;
              mediaView.setLayoutParams(rlp);
            } catch (Exception e) {
              e.printStackTrace();
            }
          case 4:
            defaultWidth = (adWidth * 3 / 7);
            defaultHeight = (defaultWidth * 4 / 9);
            break;
          case 5:
            defaultHeight = (adHeight / 6);
            break;
        }
        if (params1.height > defaultHeight) {
          params1.height = defaultHeight;
        }
        params1.width = defaultWidth;
        float textSize = params1.height * 2 / 5 / getResources().getDisplayMetrics().scaledDensity;
        ctaView.setTextSize(textSize > 18 ? 18 : textSize);
        ctaView.setLayoutParams(params1);
        subtitleView.setTextSize(textSize);
        TextView title = rootView.findViewById(R.id.title_text);
        if (title != null) {
          title.setTextSize(textSize + 5);
        }
      } else {
        // 视图属性显示
        switch (layoutType) {
          case 1:
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            adWidth = screenWidth;
            adHeight = screenHeight;
            topMargin = 0;
            leftMargin = 0;
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
            mediaView.setRatio(1.77777778f);
            break;
          case 2:
            break;
          case 3:
            params.height = adHeight = (params.width * 3 / 4);
            // 广告标题字体设置
            if (titleView != null) {
              titleView.setTextSize(0, adWidth * 40 / 720);  // 设置广告标题文本字体大小
            }
            // 广告内容字体设置
            if (subtitleView != null) {
              subtitleView.setTextSize(0, adWidth * 33 / 720); // 设置广告内容文本字体大小
            }
            // 广告进入按钮位置设置
            if (ctaView != null) {
              ViewGroup.LayoutParams adEnterBtnParams = ctaView.getLayoutParams();
              adEnterBtnParams.width = (adWidth / 2); // 设置广告进入按钮宽度
              adEnterBtnParams.height = (adWidth * 110 / 598); // 设置广告进入按钮高度
              float buttonTextSize = DensityUtils.dpToPx(getContext(), adWidth * 110F / 598F) * 4 / 10;
              ctaView.setTextSize(buttonTextSize); // 设置按钮字体大小
              ctaView.setLayoutParams(adEnterBtnParams); // 设置按钮布局参数
            }
            ImageView appIcon = rootView.findViewById(R.id.zsk);
            Glide.with(
                getContext()).load(
                R.drawable.native_msg_gif_border).into(appIcon);  // 加载边框动图
            break;
          default: // 如果为默认窗口正常显示效果
            if (titleView != null) {
              titleView.setTextSize(0, adWidth * 30 / 720);  // 设置广告标题文本字体大小
            }
            // 广告内容字体设置
            if (subtitleView != null) {
              subtitleView.setTextSize(0, adWidth * 33 / 720); // 设置广告内容文本字体大小
            }
            // 设置应用图标
            if (iconView != null) {
              ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
              layoutParams.width = layoutParams.height = (adWidth * 18 * 3 / 720);
              iconView.setLayoutParams(layoutParams);
            }
            // 广告进入按钮位置设置
            if (ctaView != null) {
              ViewGroup.LayoutParams adEnterBtnParams = ctaView.getLayoutParams();
              adEnterBtnParams.width = (adWidth / 2); // 设置广告进入按钮宽度
              adEnterBtnParams.height = (adWidth * 110 / 598); // 设置广告进入按钮高度
              float desplaySize = DensityUtils.dpToPx(getContext(), adWidth * 110F / 598F) * 4 / 10;
              ctaView.setTextSize(desplaySize); // 设置按钮字体大小
              ctaView.setLayoutParams(adEnterBtnParams); // 设置按钮布局参数
            }

            ImageView appIcon1 = rootView.findViewById(R.id.zsk);
            Glide.with(
                getContext()).load(
                R.drawable.native_msg_gif_border).into(appIcon1);  // 加载边框动图
            break;
        }
      }
      setLayoutParams(params);
      adTracker.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 64), "" + adWidth); // 设置广告宽度
      adTracker.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 34), "" + adHeight);// 设置广告高度
      adTracker.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 25), "" + leftMargin); // 设置广告左边距
      adTracker.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 186), "" + topMargin);// 设置广告上边距
      return true;
    } catch (Exception e) {
      adTracker.onError(HexDecryptUtils.decrypt(new byte[]{}, 174),
          Base64DecryptUtils.decrypt(new byte[]{}, 94), "", "");
      Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 7),
          Base64DecryptUtils.decrypt(new byte[]{}, 17) + adTracker.getAdId()
              + Base64DecryptUtils.decrypt(new byte[]{}, 147), e);
    }
    return false;
  }

  public final void chooseLayoutRes() {
    layoutType = adTracker.getPosition();
    switch (layoutType) {
      case 0:
        layoutRes = R.layout.gv2;
        break;
      case 1:
        layoutRes = R.layout.phk;
        break;
      case 2:
        layoutRes = R.layout.kg6;
        break;
      case 3:
        layoutRes = R.layout.bu_;
        break;
      case 4:
        layoutRes = R.layout.qua;
        break;
      case 5:
        layoutRes = R.layout.nee;
        break;
      case 6:
        layoutRes = R.layout.fts;
        break;
      default:
        layoutType = 0;
        layoutRes = R.layout.gv2;
        break;
    }
  }

  @Override
  public String getAdType() {
    return HexDecryptUtils.decrypt(new byte[]{}, 23);
  }

  @Override
  public void bindText(ActivityProvider adSource, String hintText) {
    super.bindText(adSource, hintText);
    int refreshInterval = getRefreshInterval(adTracker);
    // 延迟显示关闭按钮
    if (refreshInterval > 0) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          closeView.setVisibility(VISIBLE);
        }
      }, refreshInterval);
    } else {
      closeView.setVisibility(VISIBLE);
    }
  }
}
