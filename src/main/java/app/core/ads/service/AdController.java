/*
 * Builds a full-screen ad dialog with a transparent background from a layout resource looked up by
 * name at runtime, then wires close, confirm and cancel buttons to listeners the caller supplies.
 * The constructor runs initViews, which finds the child views by resource name, orders two content
 * blocks by a cached layout mode, and sizes the container, icon and close button differently for
 * landscape and portrait. The click handlers read the listener fields at click time through the
 * static getters, so listeners set after construction still take effect. Only the close handler
 * dismisses the dialog itself.
 */
package app.core.ads.service;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.support.common.display.DensityUtils;
import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;

public class AdController extends Dialog {
    public ImageView closeButton;
    public LinearLayout container;
    /**
     * Null until a setter runs; a null listener turns the matching click into a no-op.
     */
    public View.OnClickListener cancelListener = null;
    public View cancelButton;
    public View.OnClickListener confirmListener = null;
    public View confirmButton;
    /**
     * Resource ids of the two blocks are kept because each layout mode positions one block
     * relative to the other's id.
     */
    public int firstBlockId;
    public LinearLayout firstBlock;
    public View.OnClickListener closeListener = null;
    public ImageView iconView;
    /**
     * Read from CacheTrace with default 0; 0 and 1 reorder the blocks, and any other value keeps
     * the positions from the layout resource.
     */
    public int layoutMode;
    public int secondBlockId;
    public LinearLayout secondBlock;

    /**
     * The anonymous click handlers in initViews use these accessors to read whichever listener is
     * current when the click happens.
     */
    public static View.OnClickListener getCloseListener(AdController obj) {
        return obj.closeListener;
    }

    public static View.OnClickListener getCancelListener(AdController obj) {
        return obj.cancelListener;
    }

    public static View.OnClickListener getConfirmListener(AdController obj) {
        return obj.confirmListener;
    }

    public AdController(Context context) {
        super(context);
        // All view fields are assigned here; if the layout resource is not found they stay null.
        initViews(context);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // 8 is View.GONE and 0 is View.VISIBLE, so passing null hides the button as well as
        // clearing its handler. cancelButton is dereferenced, so initViews must have found the
        // layout.
        this.cancelButton.setVisibility(listener == null ? 8 : 0);
        this.cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmButton.setVisibility(listener == null ? 8 : 0);
        this.confirmListener = listener;
    }

    public void setCloseListener(View.OnClickListener listener) {
        // Unlike the other two setters, this does not change the close button's visibility.
        this.closeListener = listener;
    }

    public void initViews(Context context) {
        RelativeLayout.LayoutParams layoutParams2;
        ImageView imageView;
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource matches, and the check below then skips all
        // setup.
        int layoutId = resources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 93), packageName);
        this.layoutMode = CacheTrace.getInt(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 171), 0);
        if (layoutId != 0) {
            RelativeLayout mainLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
            Resources resources2 = context.getResources();
            String packageName2 = context.getPackageName();
            int containerId = resources2.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 61), packageName2);
            Resources resources3 = context.getResources();
            String packageName3 = context.getPackageName();
            int iconViewId = resources3.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 129), packageName3);
            this.container = (LinearLayout) mainLayout.findViewById(containerId);
            this.iconView = (ImageView) mainLayout.findViewById(iconViewId);
            Resources resources4 = context.getResources();
            String packageName4 = context.getPackageName();
            int positiveButtonId = resources4.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 83), packageName4);
            this.confirmButton = mainLayout.findViewById(positiveButtonId);
            Resources resources5 = context.getResources();
            String packageName5 = context.getPackageName();
            int negativeButtonId = resources5.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 39), packageName5);
            this.cancelButton = mainLayout.findViewById(negativeButtonId);
            Resources resources6 = context.getResources();
            String packageName6 = context.getPackageName();
            this.closeButton = (ImageView) mainLayout.findViewById(resources6.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 23), packageName6));
            Resources resources7 = getContext().getResources();
            String packageName7 = getContext().getPackageName();
            this.firstBlockId = resources7.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 76), packageName7);
            Resources resources8 = getContext().getResources();
            String packageName8 = getContext().getPackageName();
            this.secondBlockId = resources8.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 196), packageName8);
            this.firstBlock = (LinearLayout) mainLayout.findViewById(this.firstBlockId);
            this.secondBlock = (LinearLayout) mainLayout.findViewById(this.secondBlockId);
            // Mode 0 places the second block below the first, mode 1 the other way round
            int i = this.layoutMode;
            if (i == 0) {
                RelativeLayout.LayoutParams layoutParams22 = new RelativeLayout.LayoutParams(-1, -2);
                // Rule 3 is RelativeLayout.BELOW; the 20 dp top margin spaces the two blocks
                // apart.
                layoutParams22.addRule(3, this.firstBlockId);
                layoutParams22.topMargin = DensityUtils.dpToPx(context, 20.0f);
                this.secondBlock.setLayoutParams(layoutParams22);
            } else if (i == 1) {
                RelativeLayout.LayoutParams layoutParams23 = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams23.addRule(3, this.secondBlockId);
                layoutParams23.topMargin = DensityUtils.dpToPx(context, 20.0f);
                this.firstBlock.setLayoutParams(layoutParams23);
            }
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades the clicked view from transparent to opaque over 300 ms; the dialog is
                    // dismissed straight after, without waiting for the animation.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f);
                    anim.setDuration(300L);
                    anim.start();
                    if (AdController.getCloseListener(AdController.this) != null) {
                        AdController.getCloseListener(AdController.this).onClick(v);
                    }
                    // Runs after the close listener and whether or not one is set.
                    AdController.this.dismiss();
                }
            });
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm and cancel only forward the click; neither dismisses the dialog.
                    if (AdController.getConfirmListener(AdController.this) != null) {
                        AdController.getConfirmListener(AdController.this).onClick(v);
                    }
                }
            });
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdController.getCancelListener(AdController.this) != null) {
                        AdController.getCancelListener(AdController.this).onClick(v);
                    }
                }
            });
            DisplayMetrics dm = new DisplayMetrics();
            // The default display size in pixels decides between the landscape and portrait
            // branches below.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int dialogIconHeight = DensityUtils.dpToPx(context, 60.0f);
            int dialogViewHeight = DensityUtils.dpToPx(context, 340.0f);
            String log = Base64DecryptUtils.decrypt(new byte[]{}, 234) + dialogViewHeight + Base64DecryptUtils.decrypt(new byte[]{}, 179) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 222) + screenHeight;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 5), log);
            if (screenWidth > screenHeight) {
                // Landscape: the dialog is sized from the smaller of screen height and its preferred height
                int soureceHieght = screenHeight >= dialogViewHeight ? dialogViewHeight : screenHeight;
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(soureceHieght - dialogIconHeight, (soureceHieght - dialogIconHeight) - DensityUtils.dpToPx(context, 10.0f));
                mLayoutParams.bottomMargin = dialogIconHeight * (-1);
                // Rule 13 is CENTER_IN_PARENT; the negative bottom margin above equals one icon
                // height.
                mLayoutParams.addRule(13);
                this.container.setLayoutParams(mLayoutParams);
                String log2 = Base64DecryptUtils.decrypt(new byte[]{}, 113) + soureceHieght;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 5), log2);
                String log3 = HexDecryptUtils.decrypt(new byte[]{}, 44) + dialogIconHeight;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 137), log3);
                int gap = DensityUtils.dpToPx(context, 70.0f);
                // The icon's width is the chosen height less 70 dp on each side; in the 680-pixel
                // example, with dpToPx(70) = 140, it is 400 wide and 120 tall.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((soureceHieght - gap) - gap, dialogIconHeight);
                layoutParams.bottomMargin = DensityUtils.dpToPx(context, -34.0f);
                layoutParams.topMargin = DensityUtils.dpToPx(context, 10.0f);
                // Rule 2 places the icon ABOVE the container and rule 14 centres it horizontally;
                // the -34 dp bottom margin makes it overlap the container's top edge.
                layoutParams.addRule(2, containerId);
                layoutParams.addRule(14);
                this.iconView.setLayoutParams(layoutParams);
                int iconButtonWidth = DensityUtils.dpToPx(context, 40.0f);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(iconButtonWidth, iconButtonWidth);
                // Rule 1 is RIGHT_OF, so the 40 dp square close button sits beside the icon; these
                // params are applied to closeButton after the branch.
                layoutParams3.addRule(1, iconViewId);
                layoutParams3.leftMargin = DensityUtils.dpToPx(context, 10.0f);
                layoutParams3.topMargin = DensityUtils.dpToPx(context, 18.0f);
                layoutParams2 = layoutParams3;
                imageView = this.closeButton;
            } else {
                int gap2 = DensityUtils.dpToPx(context, 30.0f);
                // Portrait: the container fills the width less 30 dp per side, at the fixed 340 dp
                // height, centred in the parent.
                RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(-1, dialogViewHeight);
                mLayoutParams2.rightMargin = gap2;
                mLayoutParams2.leftMargin = gap2;
                mLayoutParams2.addRule(13);
                this.container.setLayoutParams(mLayoutParams2);
                int gap3 = DensityUtils.dpToPx(context, 70.0f);
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, dialogIconHeight);
                layoutParams4.rightMargin = gap3;
                layoutParams4.leftMargin = gap3;
                // The icon spans the width less 70 dp per side, sits above the container and
                // overlaps it by 22 dp; in this branch the close button keeps its params from the
                // layout resource.
                layoutParams4.bottomMargin = DensityUtils.dpToPx(context, -22.0f);
                layoutParams4.addRule(2, containerId);
                layoutParams4.addRule(14);
                layoutParams2 = layoutParams4;
                imageView = this.iconView;
            }
            // Applies the params chosen last in the branch: the close button's in landscape, the
            // icon's in portrait.
            imageView.setLayoutParams(layoutParams2);
            // 1 is FEATURE_NO_TITLE; Android requires window features to be requested before
            // setContentView.
            requestWindowFeature(1);
            setContentView(mainLayout, new FrameLayout.LayoutParams(-1, -1));
            Window window = getWindow();
            if (window != null) {
                // Flag 2 is FLAG_DIM_BEHIND. Together with the transparent background, zero
                // padding, match-parent window size and zero dim amount, this leaves the inflated
                // layout drawn over the screen behind without darkening it.
                window.clearFlags(2);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
                window.setDimAmount(0.0f);
            }
        }
    }
}
