/*
 * Keeps a process-wide map from request id to a boolean flag, guarded by the class lock because
 * every accessor is static synchronized. setFlag and resetFlag store TRUE or FALSE for an id, and
 * getFlag reads it back, treating an id that was never stored as false. Each getFlag call also
 * records a statistics event chosen by its new_v argument, so reading a flag always has a side
 * effect. If the patch proxy reports a call as supported, that call returns early and the map is
 * not touched.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

public class PayFlagCache {
	public static ChangeQuickRedirect changeQuickRedirect;

	private PayFlagCache() {}

	/**
	 * Entries are never removed, so each distinct request id stays in the map for the life of the
	 * process; resetFlag overwrites with FALSE instead of deleting.
	 */
	private static Map<String, Boolean> flags = new HashMap<String, Boolean>();
	
	private static boolean enabled = false;
	
	private static final String key = Base64DecryptUtils.decrypt(new byte[] {}, 71);


	public synchronized static boolean getFlag(boolean new_v, String requestId) {
		// The boolean goes to the proxy boxed as a Byte of 1 or 0, with boolean.class as its
		// declared type; a supported result is unboxed and returned with no tracking and no
		// lookup.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { new Byte(new_v ? (byte) 1 : (byte) 0), requestId }, null,
				changeQuickRedirect, true, 1089, new Class[] { boolean.class, String.class }, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		OneTrackNumBean builder;
		// A true new_v logs event 2094 with an event type, and a false one logs 2092 without one;
		// tracking runs before the lookup whatever value is stored.
		if (new_v) {
			builder = new OneTrackNumBean.Builder()
					.num(2094)
					.eventType(
							HexDecryptUtils.decrypt(new byte[] {},102)).build();
			DataCollectFactory.getInstance().trackNum(builder);
		} else {
			builder = new OneTrackNumBean.Builder().num(2092).build();
			DataCollectFactory.getInstance().trackNum(builder);
		}

		// A missing id gives null, which maps to false, so getFlag for an id before setFlag
		// returns the same false as after resetFlag.
		Boolean flag = flags.get(requestId);
		if (flag == null) {
			return false;
		}
		return flag;
	}

	public synchronized static void setFlag(String requestId) {
		if (PatchProxy.proxy(new Object[] { requestId }, null, changeQuickRedirect, true, 1091, new Class[] { String.class }, void.class).isSupported) {
			return;
		}
		flags.put(requestId, Boolean.TRUE);
	}

	public synchronized static void resetFlag(String requestId) {
		if (PatchProxy.proxy(new Object[] { requestId }, null, changeQuickRedirect, true, 1090, new Class[] { String.class }, void.class).isSupported) {
			return;
		}
		flags.put(requestId, Boolean.FALSE);
	}
}
