/*
 * Builds a frame holding one centred text view that fills it, whose background is a single
 * GradientDrawable. setButtonColor recolours that drawable in place, so it takes effect whether or
 * not a ripple wraps it. setRipplesColor replaces the text view's background with a new ripple
 * over the same drawable each time it is called.
 */
package com.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An ad's call-to-action button: a coloured text button with a ripple.
 */
public class ButtonContainer extends FrameLayout {
    private final TextView buttonView;
    private final GradientDrawable background = new GradientDrawable();
    private int ripplesColor;

    public ButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The plain drawable shows until setRipplesColor wraps it in a ripple.
        buttonView.setBackground(background);
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        background.setColor(color);
    }

    public void setRipplesColor(int color) {
        ripplesColor = color;
        buttonView.setBackground(new RippleDrawable(ColorStateList.valueOf(ripplesColor), background, null));
    }
}
