/*
 * Static gate for the event pipeline: hasValidIds combines a token check from ConfigLoader with an
 * environment restriction check, and getInterval picks a per-level delay from ConfigManager's
 * interval list. The enabled flag is set and read under the class lock.
 */
package com.xiaomi.onetrack.database2;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ConfigLoader;
import com.xiaomi.onetrack.net.NetworkUtils;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.Logger2;

/**
 * Provides utility methods for accessing configuration data.
 */
public class ConfigHelper {

  private static String logTag = HexDecryptUtils.decrypt(new byte[]{}, 93);

  private static volatile boolean enabled = false;
  private static volatile boolean ready = true;

  /**
   * Returns true when both tokens are present and the environment check does not block.
   */
  public static boolean hasValidIds() {
    boolean res = false;

    try {
      // A null array or one with fewer than two entries throws here, and the catch below then
      // leaves res false.
      String[] ids = ConfigLoader.getInstance().getTokens();
      boolean result =
          !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]);
      // A restricted environment cancels an otherwise valid token pair.
      boolean unsupported = EnvironmentInfo.isRestricted(logTag);
      res = result && !unsupported;
    } catch (Exception e) {
      Logger2.logException(logTag, HexDecryptUtils.decrypt(new byte[]{}, 66), e);
    }

    return res;
  }

  public static synchronized boolean getEnabled() {
    return enabled;
  }

  public static boolean isNetworkConnected() {
    return NetworkUtils.isNetworkConnected();
  }

  public static int getInterval(int level) {
    // The default of 60000 survives whenever the lookup below throws, such as for a level whose
    // level + 1 index is past the end of the list.
    int interval = 60000;
    // Debug mode skips the lookup and returns 0 for every level.
    if (Logger2.debugMode) {
      Logger2.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 240));
      return 0;
    }

    try {
      // The index is shifted by one, so level 0 reads entry 1 and level 2 reads entry 3.
      interval = ConfigManager.getIntervals().get(level + 1);
    } catch (Exception ignored) {
    }
    Logger2.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 58) + interval);
    return interval;
  }

  public static synchronized void setEnabled(boolean enabled0) {
    enabled = enabled0;
  }
}
