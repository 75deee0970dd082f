/*
 * Renders a native ad card. It inflates one of several layouts chosen by the ad's position number,
 * binds the title, body and call-to-action text into it, and fills an aspect-ratio media container
 * with a bitmap, a media view or an image loaded from a URL. initViews drives setup in order:
 * selectLayout picks templateType and the layout, the view lookups and text binding follow,
 * adjustCloseIcon hides the content frame, and adjustForOrientation measures the screen to set
 * orientation and startTranslationY, which fillMediaImage and the slide-in animation read. The
 * content frame is shown again at once or after the refresh interval. In landscape, the media
 * container and body are resized on the first pre-draw passes to fit nine tenths of the root
 * height.
 */
package ad.ui.card.render.image;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dorvalia.AspectRatioLayout;
import com.widget.ButtonContainer;
import com.yx.qyzbt.mi.R;

import java.util.List;

import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.ActivityProvider;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;
import app.core.support.ui.listener.AdClickListener;
import app.core.support.common.ad.view.AdChildView;
import app.core.support.ui.AdSizeHelper;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.ResourceUtils2;
import app.core.support.common.display.DensityUtils;

/**
 * While bound, the view is registered as AdSizeHelper.adChildView in bindText, and cleanup clears
 * that static slot only if it still points at this instance.
 */
public class NativeAdView3 extends BaseAdView implements AdChildView {

    /**
     * Taken from R.id.title_text in initViews. It may be null when the chosen layout has no title,
     * so every use checks it first.
     */
    public TextView titleView;
    /**
     * Must be present in every layout: setupClickListeners calls it without a null check.
     * adjustCloseIcon and onClick resize it per template.
     */
    public View closeIcon;
    /**
     * Comes from the layout's R.id.ems or, when that is absent, from the ButtonContainer. It
     * receives the call-to-action text and the looping scale animation.
     */
    public TextView buttonView;
    /**
     * Holds the fill image, mask, content view and logo container in that stacking order. Its
     * ratio is rewritten by setImageViewParams, setMediaViewParams, fillMediaImage and the
     * landscape pre-draw listener, so whichever runs last wins.
     */
    public AspectRatioLayout mediaLayout;
    /**
     * May be null; the body text is only set when the layout provides R.id.nub.
     */
    public TextView descriptionView;
    /**
     * Hidden by adjustCloseIcon and made visible again by the delayed or immediate reveal in
     * initViews and bindText.
     */
    public FrameLayout contentFrame;
    /**
     * Parsed in isAdReady from a tracker value. It is only applied when positive, and a
     * non-numeric value makes Integer.parseInt throw NumberFormatException out of isAdReady.
     */
    public int extraTopMargin;
    /**
     * Built in code rather than in the layout and given R.id.dtu, which the builder registers as
     * the footer id. It can hold only one parent, so addView throws IllegalStateException if both
     * setImageViewParams and setMediaViewParams add it.
     */
    public LinearLayout ggLogoContainer;
    /**
     * R.id.biu in the layout. It is clickable, is widened by the landscape pre-draw listener and
     * is the target of the template-15 slide-in.
     */
    public View bodyView;
    /**
     * Inflated with a null parent in selectLayout, then attached to this view at the end of
     * initViews with layout params built in code.
     */
    public View rootView;

    /**
     * Display width and height in pixels, filled by adjustForOrientation. startTranslationY
     * doubles as the start offset of the template-15 slide-in, so the body begins one full screen
     * height below its final place.
     */
    public int screenWidth, startTranslationY;
    // 0 横屏, 1 竖屏
    public int orientation;

    /**
     * Set from adTracker.getPosition() in selectLayout; unlisted positions become 3. The range 9
     * to 17 is the feed style in the file's own notes and gets its own ratio, padding and 10dp
     * margin rules.
     */
    public int templateType;
    /**
     * Layout resource picked by selectLayout. Several positions share one resource, for example 3
     * and 19 to 23.
     */
    public int layoutResId;
    /**
     * Decides how the close icon acts: a return of 1 runs cleanup(0), and any other value runs
     * closeAd.
     */
    public interface CloseListener{ int onClose(AdInfo info); }
    /**
     * Optional. When null, the close icon always calls closeAd.
     */
    public CloseListener closeListener2;
    
    /**
     * Counts pre-draw passes of the landscape listener. Passes 1 and 2 run with counts 0 and 1.
     * Pass 3 sees 2, removes the listener and still runs its body, so the resize logic runs three
     * times.
     */
    public int drawCount;


    public NativeAdView3(@NonNull Context context, @NonNull AdView adSource) {
        // Only stores the context and ad source through the base class; no views exist until
        // initViews.
        super(context, adSource);
    }

    /**
     * Returns the builder already created by initViews, if any. Otherwise it builds one from
     * rootView as it is at call time, using the same element ids as initViews.
     */
    public AccountApi.Builder getBuilder() {
        if (nativeAd != null)
            return nativeAd;
        AccountApi.Builder builder = new AccountApi.Builder(rootView);
        builder.setMediaId(R.id.cxo);
        builder.setFooterId(R.id.dtu);
        builder.setLayoutId(R.id.ems);
        builder.setTitleId(R.id.title_text);
        builder.setBodyId(R.id.nub);
        nativeAd = builder;
        return nativeAd;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    /**
     * Returns the list that initViews fills with the body, the media container, the logo text when
     * it is kept, and the button.
     */
    public List<View> getClickViewList() {
        return childViews;
    }

    public AspectRatioLayout getMediaLayout() {
        return mediaLayout;
    }

    @Override
    public void onClick() {
        // Base click handling runs first. Then templates 19 to 21 enlarge the close icon to a 25dp
        // square, larger than the 11, 15 and 20dp sizes adjustCloseIcon gave them. Any exception
        // in the resize, such as a null closeIcon, is caught and ignored.
        super.onClick();
        try {
            if (templateType == 19 || templateType == 20 || templateType == 21) {
                int dp20 = DensityUtils.dpToPx(getContext(), 25);
                ViewGroup.LayoutParams cp = closeIcon.getLayoutParams();
                cp.width = dp20;
                cp.height = dp20;
                closeIcon.setLayoutParams(cp);

                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 49));
            }
        }catch (Exception e){

        }
    }

    public void setChildViewCloseListener(CloseListener closeListener){
        // Replaces any earlier listener; only one close listener is kept.
        this.closeListener2=closeListener;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The bitmap is shown centered with FIT_CENTER. Square bitmaps under 150 px keep their
        // pixel size instead of filling the container: 100×100 gets 100×100 params, while 200×200
        // or 100×80 fill it.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p6l);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;

        if (w == h) {
            if (w < 150 || h < 150) {
                imageParams.width = w;
                imageParams.height = h;
            }
        }

        // Feed templates 9 to 17 keep the layout's ratio, and template 15 also gets 2dp horizontal
        // and 4dp vertical padding plus a framed background. All other templates take the bitmap's
        // own ratio, for example 1200×750 gives 1.6. A zero-width bitmap gives ratio 0, which is
        // replaced by 1.6.
        if (templateType >= 9 && templateType <= 17) {
            if (templateType == 15) {
                int py = DensityUtils.dpToPx(getContext(), 4);
                int px = DensityUtils.dpToPx(getContext(), 2);
                imageView.setPadding(px, py, px, py);
                imageView.setBackgroundResource(R.drawable.m7b);
            }
        } else {
            float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
            if (ratio == 0) {
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(ratio);
            }
        }

        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 155) + templateType + Base64DecryptUtils.decrypt(new byte[]{}, 98) + mediaLayout.getRatio());

        // Except for template 15, a mutable RGB_565 copy is stored as the frame bitmap and laid
        // behind the image by fillMediaImage. In portrait, outside 9 to 17, that call can reset
        // the ratio just set to 5/3.
        if (templateType != 15) {
            Bitmap titleBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            adSource.setFrameBitmap(titleBitmap);
            // 图片内容填充
            fillMediaImage(mediaLayout, titleBitmap);
        }

        // Added after the fill and mask so the FIT_CENTER image draws above them.
        mediaLayout.addView(imageView, imageParams);

        // The logo container goes last, so it overlays everything at the bottom-right corner
        // before setGGLogo fills it.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(ggLogoContainer, logoParams);
        setGGLogo(ggLogoContainer);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The container ratio is fixed at 1.6 for media views. The stored frame bitmap, possibly
        // null, becomes the background, and a null bitmap sends fillMediaImage down its URL path.
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaParams.gravity = Gravity.CENTER;
        mediaLayout.setRatio(1.6f);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 27) + 1.6f);
        fillMediaImage(mediaLayout, adSource.getFrameBitmap());
        mediaLayout.addView(mediaView, mediaParams);


        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(ggLogoContainer, logoParams);
        setGGLogo(ggLogoContainer);

        // Only template 15 gets the top-image spacing.
        if (templateType == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }

    }

    //15号弹窗 top 图 顶部间距 44dp
    private void setDialog15TopLayoutParams(AspectRatioLayout mediaLayout) {
        // Requires the container's parent to be a RelativeLayout, and R.id.gp1 and R.id.ek_ to sit
        // in LinearLayouts, or the casts throw ClassCastException. The margin is added to, not
        // set, so a second call would add another 44dp.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
        p.topMargin += DensityUtils.dpToPx(getContext(), 44);
        mediaLayout.setLayoutParams(p);

        RelativeLayout l = rootView.findViewById(R.id.gp1);
        // gp1 stops taking weighted space and wraps its content, while ek_ is stretched to fill
        // what remains.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) l.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.weight = 0;

        l.setLayoutParams(lp);

        RelativeLayout bl = rootView.findViewById(R.id.ek_);
        LinearLayout.LayoutParams blp = (LinearLayout.LayoutParams) bl.getLayoutParams();
        blp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bl.setLayoutParams(blp);

    }

    /**
     * Wires the close icon, the download button and the root click trap. initViews calls it after
     * closeIcon and buttonView are looked up.
     */
    public final void setupClickListeners() {
        // A listener result of 1 runs cleanup(0), which ends without closeAd. Any other result, or
        // no listener, goes through closeAd.
        closeIcon.setOnClickListener(v -> {
            if(closeListener2!=null){
                if(closeListener2.onClose(adTracker)==1){
                    cleanup(0);
                }else{
                    closeAd();
                }
            }else{
                closeAd();
            }
        });
        // Only the button gets the download listener; the other views in childViews are handed to
        // the builder through getClickViewList.
        setDownloadListener(buttonView);
        // 消费点击事件
        setOnClickListener(v -> {
        });
    }


    /**
     * Lays a fill image plus the R.drawable.lyd mask under the main content, both stretched to the
     * container.
     */
    public final void fillMediaImage(AspectRatioLayout mediaLayout, Bitmap bitmap) {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();

            // In portrait, feed templates 9 to 17 always get the fill. Other templates get it only
            // when the bitmap is narrower than 5:3 or under 150 px on a side, and then the ratio
            // is forced to 5/3 with CENTER_CROP. For example, 1000×800 (ratio 1.25) is cropped
            // into 5:3, while 1200×600 with both sides of at least 150 gets no fill and keeps its
            // ratio.
            if (orientation == 1) {
                if (templateType >= 9 && templateType <= 17) {
                    mediaLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                    ImageView maskView = new ImageView(getContext());
                    maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                    maskView.setImageResource(R.drawable.lyd);
                    mediaLayout.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else if (w / h < 5.0f / 3.0f || w < 150 || h < 150) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 65) + 5.0f / 3.0f);

                    mediaLayout.setRatio(5.0f / 3.0f);
                    ImageView imageView = createImageView(getContext(), bitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ImageView maskView = new ImageView(getContext());
                    maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                    maskView.setImageResource(R.drawable.lyd);
                    mediaLayout.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            } else {
                // In landscape the fill and mask are always added, whatever the bitmap's size.
                mediaLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.lyd);
                mediaLayout.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            // Without a bitmap, an empty placeholder and mask are added at once and the image from
            // getImageUrl loads asynchronously. With no URL, only a solid background color is set.
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView iv = createImageView(getContext(), null);

                final ImageView imageView = iv;

                mediaLayout.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.lyd);
                mediaLayout.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The callbacks can run after layout. Both log and return when adTracker is null,
                // so a missing tracker leaves the placeholder empty and sets no error color.
                loadImage(imageUrl, new AdClickListener.ImageLoadCallback() {
                    @Override
                    public void onError(String code, String text) {
                        if (adTracker != null) {
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 29) + text);
                        } else {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 10));
                            return;
                        }
                        mediaLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
                    }

                    @Override
                    public void onSuccess(String code, Bitmap bitmap) {
                        if (adTracker == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 240));
                            return;
                        }
                        // A successful load with a null bitmap is treated like an error and sets
                        // the background color. A real bitmap becomes the frame bitmap and fills
                        // the placeholder created above.
                        if (bitmap == null) {
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 190));
                            mediaLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 239)));
                        } else {
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 89));
                            adSource.setFrameBitmap(bitmap);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            } else {
                mediaLayout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 216)));
            }
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 185));
    }

    @Override
    public void closeAd(){
        // Adds nothing to the base close; it only forwards the call.
        super.closeAd();
    }

    @Override
    public void initViews() {
        // 按模板类型选择并加载布局
        selectLayout();

        // 设置nativeAd，通过ViewHolder.Builder指定原生广告各个元素的ID
        AccountApi.Builder builder = new AccountApi.Builder(rootView);
        // Replaces any builder made earlier by getBuilder. The footer id R.id.dtu is the id given
        // to ggLogoContainer below, and the layout id R.id.ems is the button's id.
        builder.setMediaId(R.id.cxo);
        builder.setFooterId(R.id.dtu);
        builder.setLayoutId(R.id.ems);
        builder.setTitleId(R.id.title_text);
        builder.setBodyId(R.id.nub);
        nativeAd = builder;

        // 标题
        titleView = rootView.findViewById(R.id.title_text);

        // 关闭按钮
        closeIcon = rootView.findViewById(R.id.yix);

        // 整个界面内容的框
        contentFrame = rootView.findViewById(R.id.kyy);

        // 宽高比布局
        mediaLayout = rootView.findViewById(R.id.cxo);
        // Both lookups may return null depending on the inflated layout. A missing button is
        // replaced from the ButtonContainer, so that container must exist whenever R.id.ems does
        // not.
        descriptionView = rootView.findViewById(R.id.nub);
        buttonView = rootView.findViewById(R.id.ems);

        if (buttonView == null) {
            // 布局中没有按钮时，从ButtonContainer中取按钮
            ButtonContainer buttonContainer = rootView.findViewById(R.id.m6t);
            // The container's button is given R.id.ems so it matches the builder's layout id, and
            // its fill and ripple colors are set from fixed strings.
            buttonView = buttonContainer.getButtonView();
            buttonView.setId(R.id.ems);

            buttonContainer.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 98)));
            buttonContainer.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 218)));
        }

        // Horizontal row for the ad logo. setImageViewParams or setMediaViewParams later adds it
        // to the media container.
        ggLogoContainer = new LinearLayout(getContext());
        ggLogoContainer.setOrientation(LinearLayout.HORIZONTAL);
        ggLogoContainer.setId(R.id.dtu);

        View logoTV = rootView.findViewById(R.id.dbb);
        bodyView = rootView.findViewById(R.id.biu);

        // Click targets go in this order: body, media, then the logo text if kept, then the
        // button.
        childViews.add(bodyView);

        childViews.add(mediaLayout);
        if (logoTV != null) {
            // Templates 10, 12 and 14 share layouts with 9, 11 and 13 but hide the logo text and
            // pull the body up to a top margin of 0. The cast requires the body's parent to be a
            // RelativeLayout. Every other template keeps the logo text as a click target.
            if (templateType == 10 || templateType == 12 || templateType == 14) {
                logoTV.setVisibility(View.GONE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
                p.topMargin = 0;
                bodyView.setLayoutParams(p);
            } else {
                childViews.add(logoTV);
            }
        }

        // 15号弹窗 加载顶部图
        if (templateType == 15) {
            // Template 15 takes its top image from adSource.getAdUrl(), the same value later used
            // as the button text. The icon id is registered before the load finishes. A failed
            // load is ignored, and a success keeps the bitmap in adImage.
            String topImageUrl = adSource.getAdUrl();
            if (!TextUtils.isEmpty(topImageUrl)) {
                ImageView topView = rootView.findViewById(R.id.tsy);
                topView.setVisibility(View.VISIBLE);


                nativeAd.setIconId(R.id.tsy);

                AdClickListener.getInstance().load(getContext(), topImageUrl, new AdClickListener.ImageLoadCallback() {
                    @Override
                    public void onError(String url, String content) {

                    }

                    @Override
                    public void onSuccess(String url, final Bitmap b) {
                        if (topView != null) {
                            adImage = b;
                            topView.setImageBitmap(adImage);
                        }
                    }
                });
            }
        }

        // The title and button text fall back to fixed strings when the ad supplies none, while
        // the body text stays empty.
        String desc = "";
        String title = "";
        String cta = "";
        if (!TextUtils.isEmpty(adSource.getBody())) {
            desc = adSource.getBody();
        }

        if (!TextUtils.isEmpty(adSource.getAdTitle())) {
            title = adSource.getAdTitle();
        } else {
            title =Base64DecryptUtils.decrypt(new byte[]{}, 195);
        }
        if (!TextUtils.isEmpty(adSource.getAdUrl()))
            cta = adSource.getAdUrl();
        else
            cta = Base64DecryptUtils.decrypt(new byte[]{}, 179);

        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            nativeAd.setTitleId(R.id.title_text);
        }

        // Templates 3 and 6 show the title, a separator and the body together. Every other
        // template shows the body, or the title when the body is empty. For example, title A and
        // empty body gives A under the default case.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            switch (templateType) {
                case 3:
                case 6:
                    desc = title + HexDecryptUtils.decrypt(new byte[]{}, 175) + desc;
                    break;
                default:
                    if (TextUtils.isEmpty(desc))
                        desc = title;
                    break;
            }

            if (descriptionView != null) {
                descriptionView.setVisibility(VISIBLE);
                descriptionView.setText(desc);
                nativeAd.setBodyId(R.id.nub);
            }
        }

        // The button gets the call-to-action text, and the builder's layout id is re-pointed at
        // whatever id the button ended up with.
        if (buttonView != null) {
            childViews.add(buttonView);
            buttonView.setText(cta);
            nativeAd.setLayoutId(buttonView.getId());
        }

        // Order matters here. adjustCloseIcon hides the content frame before the reveal below, and
        // adjustForOrientation must set orientation before the margin branch reads it.
        setupClickListeners();
        adjustCloseIcon();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adjustForOrientation(mediaLayout, params);

        // Template 15 fills the height below the status bar. Other templates are centered, and in
        // portrait four specific ad types get 10dp side margins. A failure there, such as a null
        // type, is ignored.
        if (templateType == 15) {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.topMargin = ResourceUtils2.getStatusBarHeight(getContext());
        } else {
            params.gravity = Gravity.CENTER;

            if (orientation == 1) {
                try {
                    String type = adTracker.getType().toLowerCase();
                    if (TextUtils.equals(type, Base64DecryptUtils.decrypt(new byte[]{}, 254))
                            || TextUtils.equals(type, Base64DecryptUtils.decrypt(new byte[]{}, 152))
                            || TextUtils.equals(type, HexDecryptUtils.decrypt(new byte[]{}, 28))
                            || TextUtils.equals(type, Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
                        params.rightMargin = params.leftMargin = DensityUtils.dpToPx(getContext(), 10);
                    }
                } catch (Exception ignored) {

                }
            }
        }
        addView(rootView, params);

        // The content frame hidden by adjustCloseIcon reappears after the tracker's refresh
        // interval, or at once when that is 0 or less. bindText schedules the same reveal again.
        int delay = getRefreshInterval(adTracker);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentFrame != null) {
                        contentFrame.setVisibility(VISIBLE);
                    }
                }
            }, delay);

        } else {
            if (contentFrame != null) {
                contentFrame.setVisibility(VISIBLE);
            }
        }

        // Template 15 slides the body up from one screen height below to its place over 500 ms.
        // Other templates pulse the button between scale 1 and 0.8 every 1000 ms without end;
        // AnimatorSet.setDuration applies that length to both children. bindText builds the same
        // animation again and overwrites animator.
        if (templateType == 15) {
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rootView.findViewById(R.id.biu),
                    Base64DecryptUtils.decrypt(new byte[]{}, 115), startTranslationY, 0);
            objectAnimatorY.setDuration(500);
            animator = objectAnimatorY;
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 96), 1f, 0.8f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 143), 1f, 0.8f, 1f);

            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);

            animatorSet.setDuration(1000);
            animatorSet.play(scaleX).with(scaleY);
            animator = animatorSet;
            animator.start();
        }


    }

    public final void selectLayout() {
        // The ad's position number picks the template, and each case maps to a layout resource,
        // several shared.
        templateType = adTracker.getPosition();

        switch (templateType) {
            case 1:
                layoutResId = R.layout.afh;
                break;
            case 2:
                layoutResId = R.layout.oby;
                break;
            case 3:
                layoutResId = R.layout.q64;
                break;
            case 4:
                layoutResId = R.layout.z5t;
                break;
            case 5:
                layoutResId = R.layout.svh;
                break;
            case 6:
                layoutResId = R.layout.gnz;
                break;
            case 7:
                layoutResId = R.layout.mte;
                break;
            case 8:
                layoutResId = R.layout.x9a;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.aje;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.y15;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.osd;
                break;
            case 15:
                layoutResId = R.layout.bxb;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.q64;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.y15;
                break;
            default:
                // Unknown positions are reported through adTracker and fall back to template 3 and
                // its layout, so later code never sees an unlisted value.
                adTracker.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 21));
                templateType = 3;
                layoutResId = R.layout.q64;
                break;
        }
        // Inflating with a null parent ignores the layout root's own layout params; initViews
        // supplies new ones when it attaches rootView.
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        if (!adTracker.getSourceType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 183)) || !adTracker.getSourceType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 203))) {
            setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 137)));
        }
    }

    public final void adjustCloseIcon() {
        // Close icon sizes: 11dp for template 19, 15dp for 20 and 23, 20dp for 21 and 10dp for 22.
        // All other templates keep the size from the layout.
        int dpPX = 0;
        if (templateType == 19) {
            dpPX = DensityUtils.dpToPx(getContext(), 11);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 113));
        } else if (templateType == 20 || templateType == 23) {
            dpPX = DensityUtils.dpToPx(getContext(), 15);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 254));
        } else if (templateType == 21) {
            dpPX = DensityUtils.dpToPx(getContext(), 20);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 101));
        } else if (templateType == 22) {
            dpPX = DensityUtils.dpToPx(getContext(), 10);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 162));
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 175));
        }

        if (dpPX > 0) {
            try {
                ViewGroup.LayoutParams cp = closeIcon.getLayoutParams();
                cp.width = dpPX;
                cp.height = dpPX;
                closeIcon.setLayoutParams(cp);
                // For one ad type, the content frame's LinearLayout gravity is set to right. The
                // cast needs a LinearLayout parent, and any failure is caught and printed.
                String str = adTracker.getType().toLowerCase();
                if (!TextUtils.isEmpty(str) && Base64DecryptUtils.decrypt(new byte[]{}, 170).equals(str)) {
                    if (contentFrame != null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
                        lp.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every template, so the content frame always starts hidden until the reveal.
        if (contentFrame != null) {
            contentFrame.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean isAdReady() {
        String marginTop = adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 156));
        if (!TextUtils.isEmpty(marginTop)) {
            extraTopMargin = Integer.parseInt(adTracker.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
        }
        FrameLayout.LayoutParams params;
        // Two source types make this view wrap its content; all others fill the parent. Either way
        // it is centered.
        if (adTracker.getSourceType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 188)) || adTracker.getSourceType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 144))) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;

        // The top margin only applies when rootView is the only child. Its params then move to
        // horizontally centered with the parsed margin.
        if (this.getChildCount() == 1) {
            if (extraTopMargin > 0) {
                FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
                childParams.gravity = Gravity.CENTER_HORIZONTAL;
                childParams.topMargin = extraTopMargin;
            }
        }

        setLayoutParams(params);
        return true;
    }

    /**
     * Decides orientation from the screen size and, in landscape, fixes the media and body widths
     * after measuring.
     */
    public final void adjustForOrientation(final AspectRatioLayout  layout, FrameLayout.LayoutParams params) {
        // The window service name is passed as a string. The screen is landscape when its width
        // exceeds its height, for example 2340×1080, and only then does the media container fill
        // the height.
        WindowManager wm = (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 179));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        startTranslationY = metrics.heightPixels;

        if (screenWidth > startTranslationY) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 226));
            orientation = 0;
            ViewGroup.LayoutParams cp = layout.getLayoutParams();
            cp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(cp);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 128));
            orientation = 1;
        }
        layout.setScreenOrientation(orientation);
        // In landscape the root is attached with wrap width and full height. Templates 2 and 5
        // also let R.id.nw3 wrap its width.
        if (orientation == 0) {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 188));
            drawCount = 0;
            if (templateType == 2 || templateType == 5) {
                View bv = rootView.findViewById(R.id.nw3);
                if (bv != null) {
                    ViewGroup.LayoutParams lp = bv.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bv.setLayoutParams(lp);
                }
            }
            // Returning false cancels each of these draw passes, so the next pass draws with the
            // changed params.
            layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (drawCount > 1) {
                        layout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    // Measures the body's needed width as the media width plus its left and right
                    // padding, with 20dp more for feed templates, and caps it at nine tenths of
                    // the root height.
                    ViewGroup.LayoutParams pp = bodyView.getLayoutParams();
                    if (pp != null) {
                        int pl = bodyView.getPaddingLeft();
                        int pr = bodyView.getPaddingRight();
                        int reqWidth = 0;
                        if (templateType >= 9 && templateType <= 17) {
                            // 信息流 左右留10dp边距
                            reqWidth = layout.getWidth() + pl + pr + DensityUtils.dpToPx(getContext(), 10) * 2;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距
                        } else {
                            reqWidth = layout.getWidth() + pl + pr;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距
                        }
                        // 根布局高度的 9/10
                        int reqHeight = rootView.getHeight() * 9 / 10;
                        //获取当前图片容器的布局参数
                        ViewGroup.LayoutParams lp = layout.getLayoutParams();
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 1) + reqWidth + HexDecryptUtils.decrypt(new byte[]{}, 38) + layout.getHeight() + Base64DecryptUtils.decrypt(new byte[]{}, 120) + layout.getRatio());
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 122) + reqWidth + Base64DecryptUtils.decrypt(new byte[]{}, 165) + reqHeight);
                        //如果需要的宽度小于规定的最大宽度，进行如下操作
                        if (reqWidth < reqHeight) {
                            // 信息流 左右留10dp边距
                            if (templateType >= 9 && templateType <= 17) {
                                // 设置图片容器的宽度，减去 创意栏左内外边距 和 右内外边距，和 信息流 左右留10dp边距
                                lp.width = reqHeight - pl - pr - DensityUtils.dpToPx(getContext(), 10) * 2;
                            } else {
                                // 设置图片容器的宽度，减去 创意栏左内外边距 和 右内外边距
                                lp.width = reqHeight - pl - pr;
                            }
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 53) + lp.width);
                            layout.setRatio((float) lp.width / layout.getHeight());

                            layout.setLayoutParams(lp);
                            //设置创意栏新的宽度为最大规定宽度
                            reqWidth = reqHeight;
                        } else {
                            //图片比例出现异常
                            float ratio = ((float) layout.getWidth() / (float) layout.getHeight());
                            if (layout.getRatio() != 0f && (ratio > layout.getRatio() + 1 || ratio < layout.getRatio() - 1)) {
                                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 79) + layout.getRatio());
                                lp.width = (int) ((float) layout.getHeight() * layout.getRatio());
                                layout.setRatio(0);
                                layout.setLayoutParams(lp);
                                if (templateType >= 9 && templateType <= 17) {
                                    reqWidth = lp.width + pl + pr +
                                            DensityUtils.dpToPx(getContext(), 10) * 2;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距 +  信息流 左右留10dp边距
                                } else {
                                    reqWidth = lp.width + pl + pr;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距
                                }
                            } else if (layout.getRatio() == 0) {
                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 112) + layout.getRatio());
                                lp.width = (int) ((float) layout.getHeight() * 1.6);
                                layout.setRatio(1.6f);
                                layout.setLayoutParams(lp);
                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 233) + lp.width + Base64DecryptUtils.decrypt(new byte[]{}, 131) + lp.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    reqWidth = lp.width + pl + pr +
                                            DensityUtils.dpToPx(getContext(), 10) * 2;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距 +  信息流 左右留10dp边距
                                } else {
                                    reqWidth = lp.width + pl + pr;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距
                                }
                            } else if (layout.getRatio() == 0) {
                                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 73) + layout.getRatio());
                                lp.width = (int) ((float) layout.getHeight() * 1.6);
                                layout.setRatio(1.6f);
                                layout.setLayoutParams(lp);
                                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 128) + lp.width + Base64DecryptUtils.decrypt(new byte[]{}, 121) + lp.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    reqWidth = lp.width + pl + pr +
                                            DensityUtils.dpToPx(getContext(), 10) * 2;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距 +  信息流 左右留10dp边距
                                } else {
                                    reqWidth = lp.width + pl + pr;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距
                                }
                            } else if (layout.getRatio() == 0) {
                                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 182) + layout.getRatio());
                                lp.width = (int) ((float) layout.getHeight() * 1.6);
                                layout.setRatio(1.6f);
                                layout.setLayoutParams(lp);
                                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 231) + lp.width + Base64DecryptUtils.decrypt(new byte[]{}, 240) + lp.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    reqWidth = lp.width + pl + pr +
                                            DensityUtils.dpToPx(getContext(), 10) * 2;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距 + 信息流 左右留10dp边距
                                } else {
                                    reqWidth = lp.width + pl + pr;//图片宽度+ 创意栏左内外边距 + 创意栏右内外边距
                                }
                            }
                        }
                        // Whatever branch ran, the body takes reqWidth and the full height.
                        ViewGroup.LayoutParams ps = pp;
                        ps.width = reqWidth;
                        ps.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        bodyView.setLayoutParams(ps);
                    }

                    drawCount++;
                    return false;
                }
            });
        }

    }

    @Override
    public void bindText(ActivityProvider adData, String code) {
        super.bindText(adData, code);
        AdSizeHelper.adChildView = this;
        // Repeats initViews' reveal and entrance animation. Each call schedules another reveal and
        // starts a new animator, replacing the reference.
        int delay = getRefreshInterval(adTracker);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentFrame != null) {
                        contentFrame.setVisibility(VISIBLE);
                    }
                }
            }, delay);

        } else {
            if (contentFrame != null) {
                contentFrame.setVisibility(VISIBLE);
            }
        }

        if (templateType == 15) {
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rootView.findViewById(R.id.biu),
                    Base64DecryptUtils.decrypt(new byte[]{}, 106), startTranslationY, 0);
            objectAnimatorY.setDuration(500);
            animator = objectAnimatorY;
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 25), 1f, 0.8f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 253), 1f, 0.8f, 1f);

            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);

            animatorSet.setDuration(1000);
            animatorSet.play(scaleX).with(scaleY);
            animator = animatorSet;
            animator.start();
        }

    }

    @Override
    public void cleanup(int code) {
        // The static slot is cleared only when it still holds this view, so cleanup does not drop
        // a newer card that registered later.
        if (AdSizeHelper.adChildView == this) {
            AdSizeHelper.adChildView = null;
        }
        super.cleanup(code);
    }

    @Override
    public String getAdType() {
        // Returns a fixed type string; it does not depend on templateType.
        return Base64DecryptUtils.decrypt(new byte[]{}, 15);
    }

    /** The screen turned: lay the ad out again for it. */
    @Override
    public void onConfigurationChanged() {
        // Only reapplies isAdReady's sizing. adjustForOrientation is not run again, so
        // orientation, screen sizes and the media ratio stay as initViews left them.
        isAdReady();
    }
}
