package app.net.signed.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import java.io.IOException;

import app.core.support.ui.util.CacheCleaner;

public class UpdateDialogs {

    public static int dpToPx(Context context, float i) {
        return (int) ((context.getResources().getDisplayMetrics()).density * i + 0.5f);

    }

    public static void showUpdatePrompt(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 4);
        builder.setTitle(activity.getResources().getString(R.string.fof));
        builder.setMessage(activity.getResources().getString(R.string.wv_));
        builder.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 51),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showForceUpdate(activity);
                    }
                });
        builder.setNegativeButton(Base64DecryptUtils.decrypt(new byte[]{}, 242),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 创建对话框
        AlertDialog mUpdateDialog = builder.create();
        // 显示对话框
        mUpdateDialog.show();

    }


    public static void showForceUpdate(final Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, 4);
        dialogBuilder.setTitle(activity.getResources().getString(R.string.xhf));
        String template = activity.getResources().getString(R.string.io6);
        String version = RemoteConfig.sharedInstance().getNotice();
        String notes = HexDecryptUtils.decrypt(new byte[]{}, 78) + version + HexDecryptUtils.decrypt(new byte[]{}, 218);
        dialogBuilder.setMessage(Html.fromHtml(String.format(template, notes)));

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        dialogBuilder.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 184), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                CacheCleaner.clearAll(activity.getApplicationContext());
                try {
                    Runtime.getRuntime().exec(Base64DecryptUtils.decrypt(new byte[]{}, 54) + activity.getPackageName());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                activity.finish();
                System.exit(0);
            }
        });

        dialogBuilder.setNegativeButton(Base64DecryptUtils.decrypt(new byte[]{}, 119), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(activity, height / 4.0f));
    }
}
