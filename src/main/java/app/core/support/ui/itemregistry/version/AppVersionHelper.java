/*
 * Caches the app's version code and name from PackageManager in static fields and compares them
 * with values stored through CacheTrace to detect a changed install. saveVersion records the
 * current values so a later isVersionMismatch call has something to compare against.
 */
package app.core.support.ui.itemregistry.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.support.ui.util.CacheTrace;

/**
 * APP 版本管理辅助类
 * 用于检测版本变化
 */
public class AppVersionHelper {
	public static long cachedVersionCode = -1L;
	public static String cachedVersionName = "";
	
	/**
	 * 获取当前 APP 版本号
	 */
	public static long getVersionCode(Context context) {
		// -1 marks an unloaded cache; a failed lookup leaves it at -1, so the next call retries.
		if (cachedVersionCode == -1L) {
			PackageManager packageManager = context.getPackageManager();
			try {
				PackageInfo packageInfo = packageManager
                        .getPackageInfo(context.getPackageName(), 0);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					// From API 28 the long code includes the major version bits; older releases
					// only offer the int versionCode.
					cachedVersionCode = packageInfo.getLongVersionCode();
				} else {
					cachedVersionCode = packageInfo.versionCode;
				}
				cachedVersionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				cachedVersionCode = -1L;
			}
		}
		return cachedVersionCode;
	}
	
	/**
	 * 检查版本是否发生变化
	 */
	public static boolean isVersionMismatch(Context context) {
		// Both stored keys must exist; otherwise this is treated as a first run and reports a
		// mismatch.
		if (CacheTrace.contains(Base64DecryptUtils.decrypt(new byte[]{}, 247), "")
                && CacheTrace.contains(HexDecryptUtils.decrypt(new byte[]{}, 154), "")) {
			long currentVersion = getVersionCode(context);
			
			long lastSavedVersion = CacheTrace.getLong(HexDecryptUtils.decrypt(new byte[]{}, 157), "", -1L);
			String lastSavedVersionName = CacheTrace.getString(
                    cachedVersionName, "", "");
			
			// Either a different code or a different name counts as a change.
			return currentVersion != lastSavedVersion
                    || !cachedVersionName.equals(lastSavedVersionName);
		}
		
		// 首次安装或没有缓存
		return true;
	}
	
	/**
	 * 保存当前版本到 CacheTrace
	 */
	public static void saveVersion(Context context) {
		long currentVersion = getVersionCode(context);
		
		CacheTrace.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 187), "", currentVersion);
		CacheTrace.putString(HexDecryptUtils.decrypt(new byte[]{}, 103), "", cachedVersionName);
	}
}
