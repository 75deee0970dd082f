package com.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class GifView extends View {

    public Movie movie;
    public long startTime;
    public Paint paint;
    public boolean playing;

    public float scaleX;
    public float scaleY;

    public float offsetX;
    public float offsetY;

    // 真实的测量尺寸
    public int movieWidth;
    public int movieHeight;

    public GifView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!playing) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        if (0 == startTime) {
            startTime = now;
        }
        if (null != movie) {
            paint.setAntiAlias(true);
            int duration = movie.duration();
            if (0 == duration) {
                duration = 1000;
            }

            int relTime = (int) ((now - startTime) % duration);

            movie.setTime(relTime);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
            } else {
                canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            }
            canvas.scale(scaleX, scaleY);
            movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
            canvas.restore();

            invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offsetX = (getWidth() - movieWidth) / 2f;
        offsetY = (getHeight() - movieHeight) / 2f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;
        if (null != movie) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            int maximumWidth = MeasureSpec.getMode(widthMeasureSpec);
            int maximumHeight = MeasureSpec.getMode(heightMeasureSpec);

            float scaleW = 1, scaleH = 1;
            if (maximumWidth != MeasureSpec.UNSPECIFIED) {
                int maxWidth = MeasureSpec.getSize(widthMeasureSpec);

                if (movieWidth > maxWidth) {
                    scaleW = maxWidth / (float) movieWidth;
                } else {
                    scaleW = maxWidth / (float) movieWidth;
                }
            }

            if (maximumHeight != MeasureSpec.UNSPECIFIED) {
                int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

                if (movieHeight > maxHeight) {
                    scaleH = maxHeight / (float) movieHeight;
                } else {
                    scaleH = maxHeight / (float) movieHeight;
                }
            }


            this.scaleX = scaleW;
            this.scaleY = scaleH;

            movieWidth = (int) (movieWidth * scaleX);
            this.movieWidth = movieWidth;
            measuredWidth = movieWidth;
            movieHeight = (int) (movieHeight * scaleY);
            this.movieHeight = movieHeight;
            measuredHeight = movieHeight;
        } else {
            measuredWidth = getSuggestedMinimumWidth();
            measuredHeight = getSuggestedMinimumHeight();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
