/*
 * Implements robust.c with SharedPreferences-backed string storage and a map of request
 * parameters. a(String) removes a key, a(String, String) writes one and b(String) reads one, each
 * opening a private preferences file named by a decoded string. c() gathers the value of b(), the
 * account id, package name, channel, session id, device id, app version name and SDK level into a
 * fresh map on each call.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;

public class PrefsInfoStore implements com.xiaomi.gamecenter.sdk.robust.c {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String accountId;
    public final Context context;

    public PrefsInfoStore(String accountId, Context context) {
        this.accountId = accountId;
        this.context = context;
    }

    @Override
    public String a() {
        // A hotfix patch may take over this method
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        if (result.a) {
            return (String) result.b;
        }
        // Debug builds use a different value
        return DebugUtils.isDebugEnabled() ? HexDecryptUtils.decrypt(new byte[]{}, 154) : Base64DecryptUtils.decrypt(new byte[]{}, 208);
    }

    @Override
    public void a(String key) {
        if (PatchProxy.a(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, void.class).a) {
            return;
        }
        // Mode 0 is MODE_PRIVATE; apply() updates the in-memory copy at once and writes to disk in
        // the background, and removing an absent key changes nothing.
        SharedPreferences.Editor edit = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 72), 0).edit();
        edit.remove(key);
        edit.apply();
    }

    @Override
    public void a(String key, String value) {
        if (PatchProxy.a(new Object[]{key, value}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, void.class).a) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 17), 0).edit();
        // putString with an existing key replaces its value.
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Unlike the other methods, returns its decoded constant without a redirect check.
     */
    @Override
    public String b() {
        return HexDecryptUtils.decrypt(new byte[]{}, 101);
    }

    @Override
    public String b(String key) {
        PatchProxyResult result = PatchProxy.a(new Object[]{key}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        // Returns null when the key has never been stored or was removed.
        return this.context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 176), 0).getString(key, null);
    }

    @Override
    public HashMap<String, String> c() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (result.a) {
            return (HashMap) result.b;
        }
        // Capacity 8 matches the eight entries below; the map is new on each call, so changes by a
        // caller do not affect later calls.
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 21), b());
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), this.accountId);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 250), this.context.getPackageName());
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), AppInfo.getChannelId(this.context));
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), AppInfo.sessionId);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 179), AppInfo.deviceId);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 159), AppInfo.appVersionNameCache);
        // Concatenating with an empty string turns the API level into text, e.g. 33 becomes "33".
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 126), Build.VERSION.SDK_INT + "");
        return hashMap;
    }

    /**
     * Always returns null and, like b(), skips the redirect check.
     */
    @Override
    public String d() {
        return null;
    }
}
