// Stand-in for the Robust hot-patch runtime: the per-class patch slot (never filled here).
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
