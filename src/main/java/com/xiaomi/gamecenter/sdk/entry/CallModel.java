package com.xiaomi.gamecenter.sdk.entry;

import java.util.concurrent.ConcurrentHashMap;

/** Pending calls of the pages, by call id. */
public class CallModel {
    private static final ConcurrentHashMap<Long, Object> CALLS = new ConcurrentHashMap<>();

    public static void remove(long callId) {
        CALLS.remove(callId);
    }
}
