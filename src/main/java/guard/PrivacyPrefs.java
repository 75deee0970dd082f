package guard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pelnefen.PelneFenActivity;

import java.lang.ref.WeakReference;

public class PrivacyPrefs {

    public WeakReference<Context> contextRef;

    public Callback2 callback;

    public PrivacyPrefs(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }


    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    public static PrivacyPrefs instance;

    public static PrivacyPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyPrefs(context);
        }
        return instance;
    }

    /**
     * 已经同意隐私协议
     */
    public void setAgreed() {
        if (contextRef.get() != null) {
            SharedPreferences openRecord = contextRef.get().getSharedPreferences(
                    HexDecryptUtils.decrypt(new byte[]{}, 184), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = openRecord.edit();
            edit.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 175), true);
            edit.commit();
        }
    }

    /**
     * 取消同意隐私协议
     */
    public void clearAgreed() {
        if (contextRef.get() != null) {
            SharedPreferences openRecord = contextRef.get().getSharedPreferences(
                    Base64DecryptUtils.decrypt(new byte[]{}, 247), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = openRecord.edit();
            edit.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 93), false);
            edit.commit();
        }
    }

    /**
     * 是否同意隐私协议
     */
    public boolean isAgreed() {
        if (contextRef.get() != null) {
            SharedPreferences openRecord = contextRef.get().getSharedPreferences(
                    HexDecryptUtils.decrypt(new byte[]{}, 76), Context.MODE_PRIVATE);
            return openRecord.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 39), false);
        }
        return false;
    }


    public static void showAgreement(@NonNull Activity context, int nRight, @NonNull Callback2 callbackAgreement) {
        if (!PrivacyPrefs.getInstance(context).isAgreed()) {
            PrivacyPrefs.getInstance(context).callback = callbackAgreement;
            Intent intent = new Intent(context, PelneFenActivity.class);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 108), nRight);
            context.startActivity(intent);
        } else {
            callbackAgreement.onAccepted();
        }
    }

}
