/*
 * Runnable that takes the shared float view off whatever parent holds it, logs this and clears the
 * manager's showing flag. Unlike the show task, it leaves pending handler messages and the view's
 * state as they are.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class DismissFloatViewTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final MiFloatManager manager;

  public DismissFloatViewTask(MiFloatManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    if (PatchProxy.a(new Object[0], this, changeQuickRedirect,
        false, 1266, new Class[0], Void.TYPE).a) {
      return;
    }
    FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
    Logger.d(MiFloatManager.getTag(),
        HexDecryptUtils.decrypt(new byte[]{}, 205));
    // Cleared only after the view is removed, so the flag never reads false while the view is
    // still attached here.
    MiFloatManager.setShowing(manager, false);
  }
}
