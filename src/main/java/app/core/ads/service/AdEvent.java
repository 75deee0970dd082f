package app.core.ads.service;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import java.text.DecimalFormat;

import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;

public class AdEvent extends Dialog {
    public View.OnClickListener confirmListener = null;
    public View.OnClickListener actionListener = null;
    public TextView progressText;
    public ImageView progressImage;
    public View confirmButton;
    public View actionButton;
    public ImageView closeImage;
    public TextView messageText;

    public AdEvent(Context context, int i, String str) {
        super(context);
        initView(context, i, str);
    }

    public static TextView getMessageText(AdEvent dialog) {
        return dialog.messageText;
    }

    public static View.OnClickListener getActionListener(AdEvent dialog) {
        return dialog.actionListener;
    }

    public static View.OnClickListener getConfirmListener(AdEvent dialog) {
        return dialog.confirmListener;
    }

    public LinearLayout contentLayout;
    public TextView priceText;
    public TextView titleText;
    public ImageView iconImage;
    public int layoutMode;
    public LinearLayout bottomLayout;
    public LinearLayout topLayout;
    public int bottomLayoutId;
    public int topLayoutId;

    @Override
    public void setTitle(CharSequence charSequence) {
        if (charSequence.length() > 0 && titleText != null) {
            titleText.setText(charSequence);
        }
    }

    public void setProgress(float value) {
        if (value > 0.0f && progressText != null && progressImage != null) {
            String prefix = HexDecryptUtils.decrypt(new byte[]{}, 189);
            int percent = (int) (value * 100.0f);
            String suffix = Base64DecryptUtils.decrypt(new byte[]{}, 35);
            progressText.setText(prefix + percent + suffix);
            progressText.setVisibility(0);
            progressImage.setVisibility(0);
        }
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        int visibility = onClickListener == null ? 8 : 0;
        confirmButton.setVisibility(visibility);
        this.confirmListener = onClickListener;
    }

    public void setActionListener(View.OnClickListener onClickListener) {
        int visibility = onClickListener == null ? 8 : 0;
        actionButton.setVisibility(visibility);
        this.actionListener = onClickListener;
    }

    public void initView(Context context, int i, String str) {
        Resources resources = getContext().getResources();
        String packageNameActual = getContext().getPackageName();
        String resourceTypeClass = HexDecryptUtils.decrypt(new byte[]{}, 15);
        int layoutId = resources.getIdentifier(resourceTypeClass, HexDecryptUtils.decrypt(new byte[]{}, 90), packageNameActual);
        layoutMode = CacheTrace.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 2), 0);
        String e2 = HexDecryptUtils.decrypt(new byte[]{}, 184) + layoutMode + HexDecryptUtils.decrypt(new byte[]{}, 153) + i;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 142), e2);
        if (layoutId > 0) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
            String contentIdName = HexDecryptUtils.decrypt(new byte[]{}, 33);
            String contentIdType = HexDecryptUtils.decrypt(new byte[]{}, 99);
            int contentLayoutId = getContext().getResources().getIdentifier(contentIdName, contentIdType, getContext().getPackageName());
            String iconIdName = Base64DecryptUtils.decrypt(new byte[]{}, 242);
            String iconIdType = HexDecryptUtils.decrypt(new byte[]{}, 123);
            int iconImageId = getContext().getResources().getIdentifier(iconIdName, iconIdType, getContext().getPackageName());
            contentLayout = (LinearLayout) relativeLayout.findViewById(contentLayoutId);
            iconImage = (ImageView) relativeLayout.findViewById(iconImageId);
            messageText = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 27), getContext().getPackageName()));
            priceText = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 0), getContext().getPackageName()));
            confirmButton = relativeLayout.findViewById(getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 246), getContext().getPackageName()));
            actionButton = relativeLayout.findViewById(getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 247), getContext().getPackageName()));
            closeImage = (ImageView) relativeLayout.findViewById(getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 184), getContext().getPackageName()));
            bottomLayoutId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 42), getContext().getPackageName());
            topLayoutId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 88), getContext().getPackageName());
            bottomLayout = (LinearLayout) relativeLayout.findViewById(bottomLayoutId);
            topLayout = (LinearLayout) relativeLayout.findViewById(topLayoutId);
            if (layoutMode == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(3, bottomLayoutId);
                layoutParams.topMargin = app.core.support.common.display.DensityUtils.dpToPx(context, 10.0f);
                topLayout.setLayoutParams(layoutParams);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams2.addRule(3, topLayoutId);
                layoutParams2.topMargin = app.core.support.common.display.DensityUtils.dpToPx(context, 10.0f);
                bottomLayout.setLayoutParams(layoutParams2);
            }
            if (i > 0) {
                DecimalFormat decimalFormat = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                if (priceText != null) {
                    priceText.setText(decimalFormat.format(i / 100.0d) + Base64DecryptUtils.decrypt(new byte[]{}, 73));
                }
            }
            if (str.length() > 0 && messageText != null) {
                messageText.setText(str);
                messageText.setHorizontallyScrolling(true);
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdEvent.getMessageText(AdEvent.this).setClickable(true);
                        AdEvent.getMessageText(AdEvent.this).setFocusableInTouchMode(true);
                        AdEvent.getMessageText(AdEvent.this).requestFocus();
                    }
                });
            }
            closeImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdEvent.this.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AdEvent.getConfirmListener(AdEvent.this) != null) {
                        AdEvent.getConfirmListener(AdEvent.this).onClick(view);
                    }
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AdEvent.getActionListener(AdEvent.this) != null) {
                        AdEvent.getActionListener(AdEvent.this).onClick(view);
                    }
                }
            });
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int iconHeight = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 60.0f);
            int dialogSize = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 350.0f);
            String e_res = Base64DecryptUtils.decrypt(new byte[]{}, 115) + dialogSize + Base64DecryptUtils.decrypt(new byte[]{}, 110) + widthPixels + Base64DecryptUtils.decrypt(new byte[]{}, 83) + heightPixels;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 100), e_res);
            if (widthPixels > heightPixels) {
                // Landscape: the dialog is limited to the screen height
                if (dialogSize > heightPixels) {
                    dialogSize = heightPixels;
                }
                int contentWidth = dialogSize - iconHeight;
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(contentWidth, contentWidth - app.core.support.common.display.DensityUtils.dpToPx(getContext(), 10.0f));
                layoutParams3.bottomMargin = -1 * iconHeight;
                layoutParams3.addRule(13);
                contentLayout.setLayoutParams(layoutParams3);
                String str3 = Base64DecryptUtils.decrypt(new byte[]{}, 104) + dialogSize;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 101), str3);
                String str4 = Base64DecryptUtils.decrypt(new byte[]{}, 78) + iconHeight;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 83), str4);
                int iconInset = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 70.0f);
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(dialogSize - (iconInset * 2), iconHeight);
                layoutParams4.bottomMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), -34.0f);
                layoutParams4.topMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 10.0f);
                layoutParams4.addRule(2, contentLayoutId);
                layoutParams4.addRule(14);
                iconImage.setLayoutParams(layoutParams4);
                int closeSize = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 40.0f);
                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(closeSize, closeSize);
                layoutParams5.addRule(1, iconImageId);
                layoutParams5.leftMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 10.0f);
                layoutParams5.topMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 18.0f);
                closeImage.setLayoutParams(layoutParams5);
            } else {
                int sideMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 30.0f);
                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, dialogSize);
                layoutParams6.rightMargin = sideMargin;
                layoutParams6.leftMargin = sideMargin;
                layoutParams6.addRule(13);
                contentLayout.setLayoutParams(layoutParams6);
                int iconSideMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), 70.0f);
                RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-1, iconHeight);
                layoutParams7.rightMargin = iconSideMargin;
                layoutParams7.leftMargin = iconSideMargin;
                layoutParams7.bottomMargin = app.core.support.common.display.DensityUtils.dpToPx(getContext(), -22.0f);
                layoutParams7.addRule(2, contentLayoutId);
                layoutParams7.addRule(14);
                iconImage.setLayoutParams(layoutParams7);
            }
            requestWindowFeature(1);
            setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(2);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
                window.setDimAmount(0.0f);
            }
        } else {
            // Full layout not available: fall back to the simple dialog layout
            String packageName = context.getPackageName();
            Window window2 = getWindow();
            WindowManager.LayoutParams attributes = window2.getAttributes();
            window2.setGravity(17);
            attributes.width = -2;
            attributes.height = -2;
            window2.setAttributes(attributes);
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 43), packageName), null);
            ((TextView) viewGroup.findViewById(R.id.txt_kfdh)).setText(HexDecryptUtils.decrypt(new byte[]{}, 109));
            setContentView(viewGroup);
            window2.setBackgroundDrawableResource(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 183), packageName));
            if (i > 0) {
                DecimalFormat decimalFormat2 = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 200));
                TextView textView = (TextView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 132), packageName));
                if (textView != null) {
                    textView.setText(decimalFormat2.format(i / 100.0d) + HexDecryptUtils.decrypt(new byte[]{}, 62));
                }
            }
            if (str.length() > 0) {
                TextView messageView = (TextView) findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 3), packageName));
                if (messageView != null) {
                    messageView.setHorizontallyScrolling(true);
                    messageView.setMarqueeRepeatLimit(-1);
                    messageView.setClickable(true);
                    messageView.setFocusableInTouchMode(true);
                    messageView.requestFocus();
                    messageView.setText(str);
                }
            }
            progressText = (TextView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 112), packageName));
            progressImage = (ImageView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 196), packageName));
            final ImageButton imageButton = (ImageButton) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 109), Base64DecryptUtils.decrypt(new byte[]{}, 158), packageName));
            if (imageButton != null) {
                imageButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AdEvent.this.dismiss();
                    }
                });
            }
            confirmButton = findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 178), packageName));
            if (confirmButton != null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (AdEvent.getConfirmListener(AdEvent.this) != null) {
                            AdEvent.getConfirmListener(AdEvent.this).onClick(view);
                        }
                    }
                });
            }
            confirmButton.setVisibility(8);
            actionButton = findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 51), packageName));
            if (actionButton != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (AdEvent.getActionListener(AdEvent.this) != null) {
                            AdEvent.getActionListener(AdEvent.this).onClick(view);
                        }
                    }
                });
            }
            actionButton.setVisibility(8);
            titleText = (TextView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 101), packageName));
        }
    }
}
