/*
 * FrameLayout that forces one side of its measured size to follow the other through a fixed ratio
 * of width to height. It reads the ratio and mode from XML attributes, and setters can change
 * them. onMeasure swaps in an exact spec for the dependent side before normal measuring.
 */
package com.dorvalia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yx.qyzbt.mi.R;

public class AspectRatioLayout extends FrameLayout {

    /**
     * Width divided by height; 0 turns the adjustment off in both modes.
     */
    private float ratio = 0;

    // 0: width follows height, 1: height follows width, anything else: no adjustment
    private int screenOrientation = -1;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Runs after the three-argument constructor, so from XML the mode defaults to 0 when
        // unset, while the code-only constructor keeps -1.
        final TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{R.attr.d9h, R.attr.wve});
        ratio = arr.getFloat(0, 0.0f);
        screenOrientation = arr.getInt(1, 0);
        arr.recycle();
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenOrientation == 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (ratio != 0) {
                // Example: height 200 and ratio 1.5 give an exact width of 300; the cast truncates
                // any fraction.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio), MeasureSpec.EXACTLY);
            }
        } else if (screenOrientation == 1) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (ratio != 0) {
                // Example: width 300 and ratio 1.5 give an exact height of 200.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

}
