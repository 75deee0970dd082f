// Stand-in for Xiaomi's MiMo ad mediation SDK: a loaded native ad: title, description, button text, a plain image.
package com.xiaomi.ad.mediation.feedad;

import android.graphics.Bitmap;
import android.graphics.Color;

public class MMFeedAd {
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
}
