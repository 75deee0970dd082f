/*
 * Draws a label centred on a filled orange rectangle covering the drawable's bounds; the text size
 * scales with screen density, and alpha applies to both paints.
 */
package common.ui.view.image;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The promotion banner's picture: its text on a plain band.
 */
public class PromoDrawable extends Drawable {
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String label;

    public PromoDrawable(Activity activity, String label) {
        this.label = label;
        background.setColor(Color.rgb(255, 120, 0));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        // 14 times density: on a density-3.0 screen the text size is 42 pixels.
        text.setTextSize(14 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, background);
        // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline to put
        // the glyphs' middle on the centre; with ascent -30 and descent 8 the text moves 11 pixels
        // down.
        canvas.drawText(label, bounds.exactCenterX(), bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        text.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
