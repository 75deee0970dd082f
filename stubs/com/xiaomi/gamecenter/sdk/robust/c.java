// Stand-in for the Robust hot-patch runtime: the config provider it reads (app id, channel, debug flag, ...).
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface c {
    String a();

    void a(String value);

    void a(String key, String value);

    String b();

    String b(String key);

    HashMap<String, String> c();

    String d();
}
