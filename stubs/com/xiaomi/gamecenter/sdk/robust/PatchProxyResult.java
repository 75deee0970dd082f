// Stand-in for the Robust hot-patch runtime: the answer of a PatchProxy call. Never "handled" here.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean a;
    public Object b;
    public boolean isSupported;
    public Object result;
}
