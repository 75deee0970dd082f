/*
 * Shrinks a TextView's font so its text fits the measured width. Bounds for the size and a margin
 * default to 8, 14 and 6 dp and can be overridden by layout attributes. onMeasure stores the width
 * spec minus the margin, and onDraw compares that with the summed character widths, scales the
 * size down proportionally when the text is too wide, clamps it between the bounds and sets it in
 * pixels before drawing.
 */
package app.cache.disk.file.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import app.core.support.common.display.DensityUtils;
import app.core.support.ui.util.Logger2;

@SuppressLint("AppCompatCustomView")
public class AdEvent extends TextView {
    /**
     * These starting values are replaced in initAttrs by the dp defaults converted to pixels.
     */
    private float mMinTextSize = 4;
    private float mMaxTextSize = 10;
    private float mMargin = 6;// 偏移量

    // 可用于显示文本的宽度
    private int mAvailableWidth;

    public AdEvent(Context context) {
        this(context, null);
        initAttrs(context, null);
    }

    public AdEvent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public AdEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mMinTextSize = DensityUtils.dpToPx(context, 8.0F);
        mMaxTextSize = DensityUtils.dpToPx(context, 14.0F);
        mMargin = DensityUtils.dpToPx(context, 6.0F);
        if (attrs != null) {
            TypedArray ta =
                    context.obtainStyledAttributes(attrs, new int[]{R.attr.gke,R.attr.vey,R.attr.uno});
            // Indexes follow the attribute array order: index 2 is the third attribute, 1 the
            // second, 0 the first; an absent attribute keeps the dp default.
            mMinTextSize = ta.getDimension(2, mMinTextSize);
            mMaxTextSize = ta.getDimension(1, mMaxTextSize);
            mMargin = ta.getDimension(0, mMargin);
            ta.recycle();
        }
    }

    // 逐个字符测量宽度，向上取整后累加
    public int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each width is rounded up separately, so widths 3.2 and 4.1 sum to 9, not 7.3;
                // empty or null text gives 0.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public float getmMargin() {
        return mMargin;
    }

    public float getmMaxTextSize() {
        return mMaxTextSize;
    }

    public float getmMinTextSize() {
        return mMinTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        float textW = measureTextWidth(getPaint(), getText().toString());
        if (textW > mAvailableWidth) {
            // textW / textSize is width per unit of size, so size 40, width 400 and 300 available
            // give 300 / 10 = 30.
            float ratio = mAvailableWidth / (textW / textSize);
            textSize = ratio;
        }
        // The minimum is applied first, so if min exceeds max the maximum wins.
        if (textSize < mMinTextSize) {
            textSize = mMinTextSize;
        }
        if (textSize > mMaxTextSize) {
            textSize = mMaxTextSize;
        }

        // 自适应字体大小信息输出
        Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 220), Base64DecryptUtils.decrypt(new byte[] {}, 77) + textSize);
        Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 253), Base64DecryptUtils.decrypt(new byte[] {}, 24) + mMaxTextSize);
        // Pixel units are used because the bounds and computed size are already in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast truncates: a 300 px spec with an 18 px margin gives 282.
        mAvailableWidth =
                (int) (MeasureSpec.getSize(widthMeasureSpec) - mMargin);
    }

    public void setmMargin(float mMargin) {
        this.mMargin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.mMaxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.mMinTextSize = mMinTextSize;
    }
}
