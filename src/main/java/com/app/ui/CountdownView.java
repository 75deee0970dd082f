/*
 * Draws a circular countdown: a filled circle, a progress arc sweeping clockwise from the top, and
 * centered text with the remaining seconds. The constructor reads colors, stroke width, text and
 * text size from styled attributes, then initPaints builds the paints and a text layout.
 * startCountDown runs a CountDownTimer that updates sweepAngle and text every 50 ms and
 * invalidates, and onDraw paints from those fields. The sweep is measured against timeLength,
 * which is 5000 ms unless setTimeLength changes it. A listener hears when a countdown starts and
 * when it finishes.
 */
package com.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import app.core.support.ui.util.Logger2;

public class CountdownView extends View {

	private static final String TAG = CountdownView.class.getSimpleName();
	private String text;
    private String defaultText = "";
	private int fillColor;          // 填充色
	private int strokeColor;        // 描边色
	private int textColor;          // 文字颜色
	private float strokeWidth;      // 描边宽
	private float textSize;         // 文字大小
	private float sweepAngle = 0;   // 扫描的角度
	private long timeLength = 5000; // 时长
	private static final int COLOR_WHITE = 0xFFFFFFFF;
	private static final float DEFAULT_STROKE_WIDTH = 5F;
	private static final float DEFAULT_TEXT_SIZE = 50F;
	private static final int DEFAULT_FILL_COLOR = 0x50555555;
	private static final int DEFAULT_STROKE_COLOR = 0xff6adbfe;
	private Paint fillPaint;        // 填充画笔
	private Paint strokePaint;      // 描边画笔
	private TextPaint textPaint;    // 文字画笔
	/**
	 * startCountDown cancels and replaces this timer, and cancelCountDown stops it.
	 */
	public CountDownTimer countDownTimer = null;
	private StaticLayout textLayout;
	private CountdownListener countDownListener;

	public CountdownView(Context context) {
		this(context, null);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Positions in this array match the reads below: 0 fill color, 1 stroke color, 2 stroke
		// width, 3 text, 4 text color, 5 text size.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,new int[]{R.attr.mc8,R.attr.e5q,R.attr.uxq,R.attr.xns,R.attr.r52,R.attr.mua});
		fillColor = typedArray.getColor(0, DEFAULT_FILL_COLOR);
		strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
		strokeColor = typedArray.getColor(1, DEFAULT_STROKE_COLOR);
		text = typedArray.getString(3);
		if(text == null) {
		    text = defaultText;
        }
        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
		textColor = typedArray.getColor(4, COLOR_WHITE);
		typedArray.recycle();
		// The paints are built only after the attributes are read, because they take the colors,
		// sizes and text set above.
		initPaints();
	}

	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(true);
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
        // The layout is built once, as wide as the text set at construction, and onMeasure uses
        // its size for dimensions that are not exact.
        int i = (int) textPaint.measureText(text);
		textLayout = new StaticLayout(text, textPaint, i, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The circle's diameter is the smaller side, so a 200x100 view gets a circle of radius 50
		// centered at (100, 50).
		int radius = Math.min(width, height);
		canvas.drawCircle(width / 2, height / 2, radius / 2, fillPaint);
		// The arc's box is a square of side radius, inset by half the stroke. For example, 200x100
		// with stroke 5 gives left 52.5, top 2.5, right 147.5, bottom 97.5.
		RectF arcRect = width > height
				? new RectF(width / 2 - radius / 2 + strokeWidth / 2, 0 + strokeWidth / 2,
				width / 2 + radius / 2 - strokeWidth / 2, height - strokeWidth / 2)
				: new RectF(strokeWidth / 2, height / 2 - radius / 2 + strokeWidth / 2,
				width - strokeWidth / 2, height / 2 - strokeWidth / 2 + radius / 2);
		// Starting at -90 degrees puts the arc's start at the top, and a positive sweepAngle runs
		// clockwise up to a full ring at 360.
		canvas.drawArc(arcRect, -90, sweepAngle, false, strokePaint);
		// Moving the baseline down by half the text size minus the descent roughly centers the
		// glyphs vertically.
		canvas.drawText(text, width / 2, height / 2 - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
		canvas.translate(width / 2, height / 2 - textLayout.getHeight() / 2);
		textLayout.draw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
		int width;
		int height;
		// In any mode other than EXACTLY, the size falls back to the text layout's size instead of
		// the parent's limit.
		if (widthSpec == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = textLayout.getWidth();
		}
		if (heightSpec == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = textLayout.getHeight();
		}
		setMeasuredDimension(width, height);
	}

	public void setCountDownTimerListener(CountdownListener listener) {
		this.countDownListener = listener;
	}

	public void setEndText(String text) {
		this.text = text;
		// When the new text equals one particular string, the text size drops to 35 px; any other
		// text keeps the current size.
		if (textPaint != null && !TextUtils.isEmpty(text) && text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
			textPaint.setTextSize(35F);
		}
		invalidate();
	}

	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
		// The shown value is whole seconds, truncated, so 5500 ms shows 5.
		this.text = String.valueOf(timeLength / 1000);
		// 主动调用invalidate()方法请求UI线程对View进行重绘
        invalidate();
	}

	/**
	 * Any earlier timer is cancelled first, so only one timer updates the view. If timeLength is
	 * 5000 and leaveTime is 2000, the first frame shows sweep 216 and text 2, then a 3000 ms timer
	 * ticks every 50 ms. A leaveTime of zero or less becomes 0, giving a full-length timer from an
	 * empty arc.
	 */
	public void startCountDown(long leaveTime) {
		if (countDownListener != null) {
			countDownListener.onStart();
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (leaveTime > 0) {
			// The cast to float happens before the division, so the ratio is not truncated to 0 by
			// long division.
			sweepAngle = (float) (timeLength - leaveTime) / timeLength * 360F;
			text = String.valueOf(leaveTime / 1000);
			String s = Base64DecryptUtils.decrypt(new byte[]{}, 219);
			// The text is swapped only when it equals one particular string and at least 50 ms of
			// leaveTime remain.
			if (text.equals(s) && leaveTime / 50 > 0) {
				text = Base64DecryptUtils.decrypt(new byte[]{}, 38);
			}
			invalidate();
		} else {
			sweepAngle = 0;
			leaveTime = 0;
		}
		Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 84) + timeLength + HexDecryptUtils.decrypt(new byte[]{}, 2) + leaveTime);
		countDownTimer = new CountDownTimer(timeLength - leaveTime, 50) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick recomputes the sweep from the time remaining. For example, with
				// timeLength 5000 and 1250 ms left, the sweep is 270 and the text is 1.
				sweepAngle = (float) (timeLength - millisUntilFinished) / timeLength * 360F;
				text = String.valueOf(millisUntilFinished / 1000);
				String s = Base64DecryptUtils.decrypt(new byte[]{}, 40);
				if (text.equals(s) && millisUntilFinished / 50 > 0) {
					text = Base64DecryptUtils.decrypt(new byte[]{}, 53);
				}
				invalidate();
			}

			@Override
			public void onFinish() {
				// Forcing a full ring here matters because the last tick can arrive before the
				// remaining time reaches zero.
				sweepAngle = 360F;
				invalidate();
				if(countDownListener!=null) {
				    countDownListener.onFinish2();
                }
			}

		};
		countDownTimer.start();
	}

	/**
	 * A cancelled timer skips onFinish, so onFinish2 is not called, and the arc and text stay as
	 * last drawn.
	 */
	public void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	public interface CountdownListener {
		void onStart();
		void onFinish2();
	}
}
