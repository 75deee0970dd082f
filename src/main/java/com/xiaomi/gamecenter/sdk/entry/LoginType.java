package com.xiaomi.gamecenter.sdk.entry;

/** How a login was asked for. */
public enum LoginType {
    AutoFirst
}
