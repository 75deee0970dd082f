/*
 * Draws a 48 dp orange circle and turns raw touches into either a drag, which moves the view
 * through its left and top margins, or a click. status records whether the view is normal, dimmed
 * and blocked (NOTHING_CAN_DO), or half-hidden; leftHide and rightHide slide it half its size left
 * or right with a filled-after animation, and the reset and restore methods set it back to NORMAL.
 * A finished drag reports the new position and asks the callback to schedule the auto-hide.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import app.core.support.common.display.DensityUtils;

/** The float icon: drag, tap, half-hide at the left or right edge. */
public class MiFloatView extends FrameLayout {
    public enum STATUS {NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO}

    /**
     * Public, and written directly by the hide, reset and restore methods; refreshState reacts
     * only to NOTHING_CAN_DO.
     */
    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    /**
     * Edge length from DensityUtils.dpToPx(context, 48), used for both width and height.
     */
    private final int size;
    /**
     * System touch slop: movement within this many pixels on each axis still counts as a tap.
     */
    private final int touchSlop;
    private FloatCallback floatCallback;
    private AndroidBug54971Workaround.KeyboardListener keyboardListener;
    private boolean animating;
    private int floatX;
    private int floatY;
    private float downX;
    private float downY;
    /**
     * Float position at ACTION_DOWN; each move adds the finger's total offset to these rather than
     * to the current position, so the (int) truncation does not build up over many moves.
     */
    private int downFloatX;
    private int downFloatY;
    private boolean dragging;

    public MiFloatView(Context context) {
        super(context);
        size = DensityUtils.dpToPx(context, 48);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconView = new ImageView(context);
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(0xFFFF6900);
        iconView.setImageDrawable(icon);
        // The icon fills the whole view, and the view's own params give it the same size so it can
        // be added before any position is set.
        addView(iconView, new LayoutParams(size, size));
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        // The listener fires only through performClick on an ACTION_UP without a drag, because
        // onTouchEvent handles down, move and up itself without calling super.
        setOnClickListener(new MiFloatClickListener(this));
    }

    public static String getLogTag() {
        return MiFloatManager.getTag();
    }

    public static FloatCallback getFloatCallback(MiFloatView v) {
        return v.floatCallback;
    }

    public void setFloatCallback(FloatCallback callback) {
        this.floatCallback = callback;
    }

    public static ImageView getIconView(MiFloatView v) {
        return v.iconView;
    }

    public static AndroidBug54971Workaround.KeyboardListener getKeyboardListener(MiFloatView v) {
        return v.keyboardListener;
    }

    public static boolean isAnimating(MiFloatView v) {
        return v.animating;
    }

    public static void setAnimating(MiFloatView v, boolean animating) {
        v.animating = animating;
    }

    public void refreshState() {
        // Half opacity while NOTHING_CAN_DO, full opacity otherwise.
        setAlpha(status == STATUS.NOTHING_CAN_DO ? 0.5f : 1f);
    }

    public void resetState() {
        // From a half-hidden state, a zero-distance translate replaces the filled-after hide
        // animation so the view is drawn at its real place again, with status set to NORMAL before
        // it starts; in any other state the current animation is simply cleared.
        if (status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE) {
            Animation back = new TranslateAnimation(0, 0, 0, 0);
            back.setAnimationListener(new ResetAnimationListener(this));
            status = STATUS.NORMAL;
            startAnimation(back);
        } else {
            clearAnimation();
        }
    }

    /**
     * Full reset: sets NORMAL, re-enables input, drops any hide animation and restores opacity.
     */
    public void resetViewState() {
        status = STATUS.NORMAL;
        setEnabled(true);
        setClickable(true);
        clearAnimation();
        refreshState();
    }

    public void restoreView() {
        // A 300 ms fade-in; status becomes NORMAL before it starts, and the stored coordinates are
        // applied again.
        Animation appear = new AlphaAnimation(0f, 1f);
        appear.setDuration(300);
        appear.setAnimationListener(new NormalAnimationListener(this));
        status = STATUS.NORMAL;
        startAnimation(appear);
        updatePosition();
    }

    public void updatePosition() {
        updatePosition(floatX, floatY);
    }

    public void updatePosition(int x, int y) {
        // Negative coordinates clamp to 0, so x=-30, y=200 gives margins 0 and 200.
        floatX = Math.max(0, x);
        floatY = Math.max(0, y);
        // A new params object each time; the margins only take effect while the view sits in a
        // FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = floatX;
        lp.topMargin = floatY;
        setLayoutParams(lp);
    }

    public int getFloatX() {
        return floatX;
    }

    public int getFloatY() {
        return floatY;
    }

    public int getFloatWidth() {
        return size;
    }

    public int getFloatHeight() {
        return size;
    }

    public boolean isOnRightSide() {
        ViewGroup parent = (ViewGroup) getParent();
        // With no parent, or a parent not yet laid out, width is 0 and the view counts as on the
        // left.
        int width = parent != null ? parent.getWidth() : 0;
        // Compares the view's centre with the parent's centre using integer division: with size
        // 144 in a parent 1080 wide, x=470 gives 542 ≥ 540 (right), while x=460 gives 532 (left).
        return width > 0 && floatX + size / 2 >= width / 2;
    }

    public boolean isLeftHide() {
        return status == STATUS.LEFT_HIDE;
    }

    public boolean isRightHide() {
        return status == STATUS.RIGHT_HIDE;
    }

    public void leftHide() {
        // Slides left by half the size over 300 ms; setFillAfter keeps the drawn offset after the
        // animation ends, while the layout position and touch area stay where they were.
        Animation hide = new TranslateAnimation(0, -size / 2f, 0, 0);
        hide.setDuration(300);
        hide.setFillAfter(true);
        hide.setAnimationListener(new LeftHideAnimationListener(this));
        status = STATUS.LEFT_HIDE;
        startAnimation(hide);
    }

    public void rightHide() {
        // Mirror of leftHide: half the size to the right over 300 ms, kept after it ends.
        Animation hide = new TranslateAnimation(0, size / 2f, 0, 0);
        hide.setDuration(300);
        hide.setFillAfter(true);
        hide.setAnimationListener(new RightHideAnimationListener(this));
        status = STATUS.RIGHT_HIDE;
        startAnimation(hide);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or dimmed view hands touches back; returning false on ACTION_DOWN means the
        // rest of that gesture is not delivered here.
        if (!isEnabled() || status == STATUS.NOTHING_CAN_DO) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay stable while the view itself moves under the finger,
                // unlike view-relative ones.
                downX = event.getRawX();
                downY = event.getRawY();
                downFloatX = floatX;
                downFloatY = floatY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once the slop is exceeded on either axis, dragging latches true and later moves
                // follow the finger even within the slop; with slop 8, dx=5 and dy=9 start a drag.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    // The offset from the down point is added to the down position, and
                    // updatePosition then clamps at 0.
                    updatePosition(downFloatX + (int) dx, downFloatY + (int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag reports the final margins and asks for the auto-hide; a touch that never
                // left the slop becomes a click.
                if (dragging) {
                    if (floatCallback != null) {
                        floatCallback.onPositionChanged(floatX, floatY);
                        floatCallback.scheduleAutoHide();
                    }
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Delegates to super, which runs the click listener set in the constructor.
        return super.performClick();
    }
}
