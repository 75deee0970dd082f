/*
 * Handles the third button of the timeout dialog. It tracks event 2206, then opens the same
 * HyUtils-built URI with an intent action taken from a separate string, falling back to a toast
 * when no activity can handle it. The flow matches the connect-failure dialog's browser listener,
 * so a change to one usually needs the same change in the other.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class OpenHyLinkListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TimeoutDialogManager manager;
    /**
     * The activity the timeout dialog was built on; it resolves and starts the intent and hosts
     * the toast.
     */
    public final Context context;

    public OpenHyLinkListener(TimeoutDialogManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // When the flag on the returned result is set, nothing below runs: no tracking, no intent
        // and no toast.
        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 303, new Class[]{View.class}, void.class).a) {
            return;
        }
        OneTrackNumBean pair = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(pair);
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 67),
                Uri.parse(HyUtils.uriPrefix + HyUtils.getUriSuffix(context)));
        // NEW_TASK lets startActivity succeed even if the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null result means no activity matches, so the toast replaces startActivity, which
        // would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, HexDecryptUtils.decrypt(new byte[]{}, 139), Toast.LENGTH_SHORT).show();
        }
    }
}
