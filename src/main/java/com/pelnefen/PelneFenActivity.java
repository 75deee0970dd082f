/*
 * Shows a consent screen for the app's agreements and records the user's choice in PrivacyPrefs.
 * On create, remote and app config decide the window orientation, which notice lines and
 * age-rating image appear, and whether the decline button is shown. A text line gets clickable
 * spans that open pages through RemoteConfig for the companyIndex taken from the intent. Every
 * button click goes to one onClick, which dispatches on the view tag. Accept stores the agreement,
 * notifies the callback and finishes. Close or decline either finishes with the agreement cleared
 * or first opens a confirmation dialog, depending on the result code from getAgreementFlag.
 */
package com.pelnefen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.Logger2;
import app.cache.disk.file.setup.EventReporter;
import app.config.remote2.AppConfigProvider;
import app.net.signed.request.RemoteConfig;
import guard.PrivacyPrefs;
import guard.dialog.ScaledDialog;

public class PelneFenActivity extends FragmentActivity implements View.OnClickListener {
    private View rootView = null;
    private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 157);
    /**
     * Holds AppConfigProvider's type after onCreate; it picks the age-rating image and is passed
     * to getUrl when that image is tapped.
     */
    public int flag = 0;
    /**
     * Read from the intent in onCreate (default 0) and passed to every RemoteConfig page-opening
     * call from the link spans.
     */
    public int companyIndex = 0;
    private Dialog cancelDialog;
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ((getApplicationInfo().targetSdkVersion >= 28) && (Build.VERSION.SDK_INT >= 26) && (Build.VERSION.SDK_INT < 28)) {
            // On API 26-27 the requested orientation is not applied; only a log entry is written.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 187));
        } else {
            // The orientation is read from AppConfigProvider before init(this) runs on the next
            // line.
            setRequestedOrientation(AppConfigProvider.getInstance().getOrientation());
        }
        AppConfigProvider.getInstance().init(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cgz);
        rootView = findViewById(R.id.t6t);

        // Resizes the activity window to full width and content height, centred, so it sits on
        // screen like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);


        TextView isbn = (TextView) findViewById(R.id.t6d);
        TextView adi = (TextView) findViewById(R.id.ez6);
        TextView issn = (TextView) findViewById(R.id.k0t);
        // All three notice lines start hidden; the checks below reveal only those that apply.
        isbn.setVisibility(View.GONE);
        adi.setVisibility(View.GONE);
        issn.setVisibility(View.GONE);

        String[] pages = AppConfigProvider.getInstance().getPages();
        // With no configured pages, only the adi line is shown, using the same text as the first
        // substring match below.
        if (pages == null || pages.length <= 0) {
            adi.setVisibility(View.VISIBLE);
            adi.setText(getResources().getString(R.string.huq) + getResources().getString(R.string.e6));
        } else {
            // Each URL is tested against three substrings independently, so one URL can reveal
            // several lines, and repeated matches only set the same text again.
            for (int i = 0; i < AppConfigProvider.getInstance().getPages().length; i++) {
                String ithURL = AppConfigProvider.getInstance().getPages()[i];

                if (ithURL.contains(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
                    adi.setVisibility(View.VISIBLE);
                    adi.setText(getResources().getString(R.string.huq) + getResources().getString(R.string.e6));
                }

                if (ithURL.contains(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
                    isbn.setVisibility(View.VISIBLE);
                    isbn.setText(getResources().getString(R.string.rlm) + getResources().getString(R.string.lk7));
                }

                if (ithURL.contains(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
                    issn.setVisibility(View.VISIBLE);
                    issn.setText(getResources().getString(R.string.of7) + getResources().getString(R.string.kvn));
                }
            }
        }
        companyIndex = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 13), 0);

        TextView hyperLink1 = (TextView) findViewById(R.id.qa3);
        hyperLink1.setMovementMethod(LinkMovementMethod.getInstance());
        // Index 0 selects the main-screen layout of link offsets in createSpannableString.
        hyperLink1.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.nql);
        // These tags drive the switch in onClick: 1 is close, 2 is accept and 3 is decline.
        // ageAppropriateTips gets no tag, so its clicks fall to the id check instead.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.nas);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.bat);
        positiveBtn.setTag(2);
        ageAppropriateTips = (ImageView) findViewById(R.id.vhe);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 193) + AppConfigProvider.getInstance().getType());
        flag = AppConfigProvider.getInstance().getType();
        // Types 1, 2 and 3 each pick a different image; any other type hides the image.
        switch (flag) {
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.o3p));
                break;
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.u1s));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.wp9));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }


        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        // This local shadows the field flag, so the field keeps the config type while this holds
        // the RemoteConfig result code.
        int flag = getAgreementFlag();

        // Example: result code -1 maps to 6, so the decline button is shown; result code 2 hides
        // it.
        if (flag == 4 || flag == 5 || flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        DeviceInfo.setImmersiveMode(this);

        EventReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 40));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored, so the screen can only be left through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds the agreement text with coloured, clickable ranges at fixed character offsets inside
     * the title string. The first two ranges are always added; the third is added only when the
     * region is non-empty. setSpan throws IndexOutOfBoundsException if the title is shorter than a
     * range end, so the string resources must be long enough.
     */
    private SpannableStringBuilder createSpannableString(int dialogType) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        String agreement = AppConfigProvider.getInstance().getRegion();
        String title = TextUtils.isEmpty(agreement) ? getResources().getString(R.string.vj4) : getResources().getString(R.string.ciz);
        // Main-screen offsets: link one covers 7..13, link two 14..20 (it reuses linkLength1) and
        // link three 21..29. The title must therefore be at least 20 characters long, or 29 when a
        // region is set.
        int startIndex1 = 7;
        int linkLength1 = 6;
        int startIndex2 = 14;
        int startIndex3 = 21;
        int linkLength3 = 8;

        if (dialogType == 1) {
            title = TextUtils.isEmpty(agreement) ? getResources().getString(R.string.dds) : getResources().getString(R.string.z5b);

            // Dialog offsets: 2..6, 7..11 and 12..18. The dialog title needs at least 11
            // characters, or 18 with a region.
            startIndex1 = 2;
            linkLength1 = 4;
            startIndex2 = 7;
            startIndex3 = 12;
            linkLength3 = 6;
        }

        style.append(title);
        // An empty region also uses the other title resource, so the colour spans and clickable
        // spans must line up with whichever title was chosen.
        if (TextUtils.isEmpty(agreement)) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 37))), startIndex1, startIndex1 + linkLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 17))), startIndex2, startIndex2 + linkLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 24))), startIndex1, startIndex1 + linkLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 221))), startIndex2, startIndex2 + linkLength1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 108))), startIndex3, startIndex3 + linkLength3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                EventReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                RemoteConfig.sharedInstance().openWebPage(PelneFenActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first keeps the default link styling; the colour is then
                // overridden and the underline removed.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 77)));
                ds.setUnderlineText(false);
            }
        }, startIndex1, startIndex1 + linkLength1, 0);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                RemoteConfig.sharedInstance().openDetailPage(PelneFenActivity.this, companyIndex);
                EventReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 241));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 194)));
                ds.setUnderlineText(false);
            }
        }, startIndex2, startIndex2 + linkLength1, 0);

        // Only the region-specific title carries a third link, matching the third colour span
        // above.
        if (!TextUtils.isEmpty(agreement)) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    RemoteConfig.sharedInstance().openHomePage(PelneFenActivity.this, companyIndex);
                    EventReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 7)));
                    ds.setUnderlineText(false);
                }
            }, startIndex3, startIndex3 + linkLength3, 0);
        }
        return style;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skips Activity's default handling, which can finish the activity on a touch outside the
        // window when the window is set to close on outside touch.
        return false;
    }

    private Dialog createMyDialog(Context context, String msg, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener onCancelListener) {
        float dialogWidth = 330.0F;
        // Builds the confirmation dialog, which reuses createSpannableString with dialogType 1. A
        // null listener leaves its button or image without a click handler.
        Dialog dialog = new ScaledDialog(context, dialogWidth, (float) ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.mt4, R.style.uit);
        dialog.setContentView(R.layout.mt4);
        TextView text2 = (TextView) dialog.findViewById(R.id.fit);
        Button positive = (Button) dialog.findViewById(R.id.btn_positive);
        Button negative = (Button) dialog.findViewById(R.id.btn_negative);
        AppCompatImageView ageAppropriateTips = (AppCompatImageView) dialog.findViewById(R.id.o6w);
        text2.setMovementMethod(LinkMovementMethod.getInstance());
        text2.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);

        positive.setText(positiveText);
        negative.setText(negativeText);
        if (positiveListener != null) {
            positive.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negative.setOnClickListener(negativeListener);
        }
        if (onCancelListener != null) {
            ageAppropriateTips.setOnClickListener(onCancelListener);
        }
        return dialog;
    }

    private void closeDialog() {
        // Declining clears any stored agreement before the callback runs, so the callback sees the
        // declined state.
        PrivacyPrefs.getInstance(this).clearAgreed();
        if (null != PrivacyPrefs.getInstance(this).callback) {
            PrivacyPrefs.getInstance(PelneFenActivity.this).callback.onDeclined();
        }
        finish();
    }


    /**
     * Returns RemoteConfig's result code, with -1 mapped to 6. The other codes that the callers
     * check are 2 through 6.
     */
    private int getAgreementFlag() {
        int flag = RemoteConfig.sharedInstance().getResultCode();

        if (flag == -1) {
            flag = 6;
        }

        return flag;
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by back or an outside touch, and hides
     * the main screen while it is open. mode is the agreement flag that led here and decides what
     * the dialog's negative button does.
     */
    private void showCancelDialog(final int mode) {
        EventReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        cancelDialog = createMyDialog(this, "", getString(R.string.imp), getString(R.string.ltc), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                cancelDialog.cancel();
                // Accepting in the confirmation dialog has the same effect as the main accept
                // button: store the agreement, notify onAccepted and finish.
                PrivacyPrefs.getInstance(PelneFenActivity.this).setAgreed();
                if (null != PrivacyPrefs.getInstance(PelneFenActivity.this).callback) {
                    PrivacyPrefs.getInstance(PelneFenActivity.this).callback.onAccepted();
                }
                finish();
            }

        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 80));
                // Example: mode 6, which can come from a result code of -1, declines completely
                // here. Mode 2 or 5 closes the dialog and shows the main screen again.
                if (mode == 3 || mode == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }

        }, new View.OnClickListener() {
            // Tapping the dialog's image always returns to the main screen without recording
            // anything.
            @Override
            public void onClick(View v) {
                EventReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 98));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Made INVISIBLE rather than GONE, so the window keeps its size behind the dialog. Each
        // return path sets it back to VISIBLE.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {

        if (v.getTag() != null) {
            int tag = (Integer) v.getTag();
            switch (tag) {
                case 1:
                    EventReporter.reportKey(Base64DecryptUtils.decrypt(new byte[]{}, 83));
                    int flag = getAgreementFlag();
                    // For close, codes 2, 3, 5 and 6 ask for confirmation first; any other code
                    // declines at once.
                    if (flag == 2 || flag == 3 || flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    EventReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 174));
                    // Accept stores the agreement before onAccepted is called, so the callback can
                    // read it.
                    PrivacyPrefs.getInstance(this).setAgreed();
                    if (null != PrivacyPrefs.getInstance(this).callback) {
                        PrivacyPrefs.getInstance(PelneFenActivity.this).callback.onAccepted();
                    }
                    finish();
                    break;
                case 3:
                    EventReporter.reportKey(HexDecryptUtils.decrypt(new byte[]{}, 172));

                    flag = getAgreementFlag();

                    // Decline asks for confirmation only for codes 5 and 6, a narrower set than
                    // close uses.
                    if (flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        } else {
            // Untagged views reach this branch. Here flag is the field set from the config type,
            // because the switch's local flag is out of scope. An empty URL opens nothing.
            if (v.getId() == R.id.vhe) {
                String address = AppConfigProvider.getInstance().getUrl(this, flag);
                if (!TextUtils.isEmpty(address)) {
                    AppConfigProvider.getInstance().openUrl(this, address);
                }
            }
        }
    }
}
