/*
 * Runnable that moves the shared float view into the manager's root layout when FloatWindowUtils
 * allows it, and records page-view events either way. It first takes the view off any parent, then
 * reports one extra event when the root layout's context is a NativeActivity, then reports the
 * general event and adds the view. If attaching is refused, only a different event is reported and
 * the view is not touched.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;

public class AttachFloatViewTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The view itself is the static MiFloatManager.mFloatView, so this task and the show and dismiss
   * tasks all act on one shared instance.
   */
  public final MiFloatManager manager;

  public AttachFloatViewTask(MiFloatManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // When the patch dispatcher's result flag is set, the call counts as handled and the whole
    // task is skipped.
    if (PatchProxy.a(new Object[0], this, changeQuickRedirect,
        false, 1265, new Class[0], Void.TYPE).a) {
      return;
    }
    if (FloatWindowUtils.canAttachFloatView(MiFloatManager.getRootLayout(manager).getContext())) {
      // ViewGroup.addView throws when the child still has a parent, so the view must be detached
      // before the add below.
      FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
      if(MiFloatManager.getRootLayout(manager).getContext() instanceof NativeActivity) {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().
                curpageName(HexDecryptUtils.decrypt(new byte[]{}, 36))
                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 187))
                .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 164)).build());
      }
      DataCollectFactory.getInstance().trackPV(new  OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 141))
              .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 165))
              .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 196)).build());
      MiFloatManager.getRootLayout(manager).addView(MiFloatManager.mFloatView);
    } else {
      DataCollectFactory.getInstance().trackPV(new  OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 167))
              .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 89))
              .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 17)).build());
    }
  }
}
