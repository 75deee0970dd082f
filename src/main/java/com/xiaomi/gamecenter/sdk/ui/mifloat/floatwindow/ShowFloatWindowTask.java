/*
 * Runnable that shows the shared float view at a given position, starting from a clean state each
 * time. It detaches the view and removes pending handler messages 1003, 1001 and 1012, so messages
 * queued before this show are not delivered afterwards. It then resets the view's state, makes it
 * visible and clears its animation. Page-view events follow, with an extra one for a
 * NativeActivity context. The view is then added to the root layout and positioned. Only after
 * that does the task notify the manager, log, set the showing flag and send the show report.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class ShowFloatWindowTask implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final MiFloatManager manager;
  /**
   * Coordinates are applied only after the view is attached, and are also appended to the debug
   * log line.
   */
  public final MiFloatPosition position;
  public ShowFloatWindowTask(MiFloatManager manager, MiFloatPosition position) {
    this.manager = manager;
    this.position = position;
  }

  @Override
  public void run() {
    if (PatchProxy.a(new Object[0], this, changeQuickRedirect,
        false, 1264, new Class[0], Void.TYPE).a) {
      return;
    }
    // Removing first lets the later addView succeed even if the view is still attached from an
    // earlier show.
    FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
    MiFloatManager.getHandler(manager).removeMessages(1003);
    MiFloatManager.getHandler(manager).removeMessages(1001);
    MiFloatManager.getHandler(manager).removeMessages(1012);
    MiFloatManager.mFloatView.resetViewState();
    MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
    MiFloatManager.mFloatView.clearAnimation();
    //埋点悬浮窗显示
    DataCollectFactory.getInstance().trackPV(new  OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 150))
            .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 66))
            .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 47)).build());
    if(MiFloatManager.getRootLayout(manager).getContext() instanceof NativeActivity){
      DataCollectFactory.getInstance().trackPV(new  OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 149))
              .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 66))
              .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 252)).build());

    }
    MiFloatManager.getRootLayout(manager).addView(MiFloatManager.mFloatView);
    // Positioned after addView, once the view belongs to the root layout.
    MiFloatManager.mFloatView.updatePosition(position.getX(), position.getY());
    MiFloatManager.onFloatShown(manager);
    Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 149) + position);
    MiFloatManager.setShowing(manager, true);
    MiFloatDataReport.reportFloatShow();
  }
}
