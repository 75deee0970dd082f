/*
 * Builds and runs a native ad view shown as a bar pinned to the bottom of its parent, with a
 * title, body text, a media area, a close icon and a shaking action button. initViews inflates the
 * layout, adds a logo container in code and passes the view ids to an AccountApi.Builder held as
 * nativeAd. After that, setImageViewParams or setMediaViewParams fill the media area through
 * fillMediaFrame, which either shows a given bitmap or loads one from getImageUrl. bindText
 * publishes this view in the static AdSizeHelper.approveDialog and starts an endless animation,
 * and cleanup clears that reference and recycles the cached bitmap.
 */
package ad.ui.card.render.nativeview;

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

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dorvalia.AspectRatioLayout;
import com.yx.qyzbt.mi.R;

import app.ad.reward.cache.ActivityProvider;
import ad.ui.card.render.AdContainer;
import ad.ui.card.render.AdView;
import ad.ui.card.render.AccountApi;
import ad.nativead.view.BaseAdView;
import app.core.support.common.display.DensityUtils;
import app.core.support.ui.AdSizeHelper;
import app.core.support.ui.listener.AdClickListener;
import app.core.support.ui.util.Logger2;

public class ApproveDialog extends BaseAdView implements app.core.support.common.ad.view.ApproveDialog {

    /**
     * Height in dp used by isAdReady and the base for the media width in initViews; it is static
     * and mutable, so a change affects every instance laid out afterwards.
     */
    public static int defaultWidth = 100;

    public ViewGroup adContainer;

    public RelativeLayout contentLayout;
    public AspectRatioLayout mediaFrame;

    public TextView actionButton;//下载按钮
    public LinearLayout logoLayout;//gp logo
    /**
     * Bitmap this view owns and recycles in cleanup; it holds either the RGB_565 copy made in
     * setImageViewParams or the bitmap delivered by an async image load.
     */
    public Bitmap cachedBitmap;

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 123);
    }

    public ApproveDialog(@NonNull Context context, AdView adSource) {
        super(context, adSource);
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 126);
    }

    @Override
    public void initViews() {
        // The layout is inflated with no parent, so its own root layout params are dropped and
        // replaced by the bottom-aligned, full-width params passed to addView.
        adContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.rag, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(adContainer, layoutParams);

        contentLayout = findViewById(R.id.biu);
        actionButton = findViewById(R.id.ems);
        TextView title = findViewById(R.id.title_text);
        TextView description = findViewById(R.id.nub);
        mediaFrame = findViewById(R.id.cxo);
        ImageView close = findViewById(R.id.yix);
        LinearLayout logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.logoLayout = logoContainer;
        // The id is set before the builder below is configured, so the id given to setFooterId
        // names this code-built container.
        logoContainer.setId(R.id.dtu);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.addView(logoContainer, logoParams);

        AccountApi.Builder builder = new AccountApi.Builder(adContainer);
        builder.setLayoutId(R.id.ems);

        builder.setMediaId(R.id.cxo);
        builder.setFooterId(R.id.dtu);
        builder.setTitleId(R.id.title_text);
        builder.setBodyId(R.id.nub);
        this.nativeAd = builder;

        // media area is 16:9 relative to the configured height
        ViewGroup.LayoutParams params = mediaFrame.getLayoutParams();
        // The width is the px value of defaultWidth times 16, divided by 9 with truncation; for
        // example 200 px becomes 3200 / 9 = 355 px.
        params.width = DensityUtils.dpToPx(getContext(), defaultWidth);
        params.width = params.width * 16 / 9;
        mediaFrame.setLayoutParams(params);

        childViews.add(contentLayout);
        childViews.add(mediaFrame);
        childViews.add(actionButton);
        childViews.add(title);

        // Missing and empty bodies both end as an empty string, so one check covers both cases;
        // INVISIBLE keeps the text's space in the layout where GONE would collapse it.
        String body = !TextUtils.isEmpty(adSource.getBody()) ? adSource.getBody() : "";
        if (!TextUtils.isEmpty(body)) {
            description.setText(body);
        } else {
            description.setVisibility(View.INVISIBLE);
        }

        String actionUrl = adSource.getAdUrl();
        if (!TextUtils.isEmpty(actionUrl)) {
            actionButton.setText(actionUrl);
        } else {
            actionButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 13));
        }
        title.setText(!TextUtils.isEmpty(adSource.getAdId()) ? adSource.getAdId() : Base64DecryptUtils.decrypt(new byte[]{}, 89));

        // Setting any listener makes the root clickable, so taps on the bar are consumed here
        // instead of passing to views behind it, even though the handler does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        setDownloadListener(actionButton);
    }

    @Override
    public void bindText(ActivityProvider controller, String text) {
        // Runs the base binding first, then registers this instance in a static field that cleanup
        // clears only when it still points here.
        super.bindText(controller, text);
        AdSizeHelper.approveDialog = this;
        AnimatorSet animatorSet = new AnimatorSet();
        // Thirteen keyframes swing the value between 15 and -15 around 0; the set's 1000 ms
        // duration applies to this animator, and a repeat count of -1 makes it loop forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(actionButton, HexDecryptUtils.decrypt(new byte[]{}, 227), 0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        animator.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(animator);
        // The set is stored in the base class's animator field, so the running loop can be reached
        // after this method returns.
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public boolean isAdReady() {
        // Gives the whole bar full width and a fixed height of defaultWidth dp, then always
        // reports ready; onConfigurationChanged calls it again to reapply that height.
        FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), defaultWidth));
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p6l);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Only a square bitmap smaller than 150 px is shown at its own pixel size, centered;
        // anything else fills the frame, e.g. 100x100 stays 100x100 while 100x120 is stretched.
        if (width == height && (width < 150 || height < 150)) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        // The mutable RGB_565 copy is drawn by fillMediaFrame, while the centered image view is
        // added after it, so it lies on top of that copy and its overlay.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        fillMediaFrame(mediaFrame, cachedBitmap);
        mediaFrame.addView(imageView, layoutParams);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The frame bitmap may be null, in which case fillMediaFrame falls back to loading from
        // the image URL; the media view is added after that content so it draws on top.
        fillMediaFrame(mediaFrame, adSource.getFrameBitmap());
        mediaFrame.addView(mediaView, layoutParams);
        setGGLogo(logoLayout);
    }

    @Override
    public void setDownloadListener(TextView actionButton) {
        // Installs an AdMarker that overrides nothing on the ad source; the button passed in is
        // not touched here.
        adSource.setAdMarker(new AdContainer.AdMarker() {
        });
    }

    @Override
    public void cleanup(int destroy) {
        super.cleanup(destroy);
        if (AdSizeHelper.approveDialog == this) {
            AdSizeHelper.approveDialog = null;
        }
        // The bitmap is recycled only once and the field is nulled, so a second cleanup call does
        // nothing here.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Three cases: a given bitmap is shown at once; with no bitmap but a URL, an empty image view
     * is added and filled when the load returns; with neither, only a background color is set. In
     * the first two cases the lyd drawable is stretched over the image as a top layer.
     */
    public final void fillMediaFrame(FrameLayout mediaFrame, Bitmap bitmap) {

        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);
            mediaFrame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView splash = new ImageView(getContext());
            splash.setScaleType(ImageView.ScaleType.FIT_XY);
            splash.setImageResource(R.drawable.lyd);
            mediaFrame.addView(splash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageView imageView = createImageView(getContext(), null);
                mediaFrame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView splash = new ImageView(getContext());
                splash.setScaleType(ImageView.ScaleType.FIT_XY);
                splash.setImageResource(R.drawable.lyd);
                mediaFrame.addView(splash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imgUrl, new AdClickListener.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // A null adTracker makes both callbacks return before touching any view,
                        // so a load that finishes late leaves the frame as it is.
                        if (adTracker == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 222));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 251));
                            mediaFrame.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 124)));
                            return;
                        }
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 98));
                        // The loaded bitmap replaces the cached reference and is the one cleanup
                        // will recycle.
                        cachedBitmap = bitmap;
                        imageView.setImageBitmap(cachedBitmap);
                    }

                    @Override
                    public void onError(String imgUrl, String msg) {
                        if (adTracker == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 39));
                            return;
                        }
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 211) + msg);
                        mediaFrame.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 211)));
                    }
                });
            } else {
                mediaFrame.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 125)));
            }
        }
        // Logged on every path, including before an async load has finished.
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 155));
    }

    /** The screen turned: lay the bar out again for it. */
    @Override
    public void onConfigurationChanged() {
        isAdReady();
    }
}
