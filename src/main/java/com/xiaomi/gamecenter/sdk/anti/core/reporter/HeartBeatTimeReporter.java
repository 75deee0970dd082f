package com.xiaomi.gamecenter.sdk.anti.core.reporter;

/** Play-time heartbeat of the anti-addiction part. */
public class HeartBeatTimeReporter {
    public static boolean reportEnabled = true;
}
