// Stand-in for Xiaomi's MiMo ad mediation SDK: a loaded native ad: title, description, button text, a plain image;
// a tap on the views the app registers for it is its click.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);
    }

    private final String slotId;

    MMFeedAd(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Stand-in ad " + slotId;
    }

    public String getDescription() {
        return "A plain native ad of the MiMo stand-in";
    }

    public String getCTAText() {
        return "Open";
    }

    public Bitmap getImage() {
        Bitmap image = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(0x66, 0xcc, 0x99));
        return image;
    }

    /** The app has drawn the ad in the container: a tap on one of the click views is a click on the ad. */
    public void registerView(Context context, ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params,
                             final FeedAdInteractionListener listener) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(MMFeedAd.this);
                    }
                });
            }
        }
    }
}
