package com.xiaomi.gamecenter.sdk.utils;

/** Kind of account an order was paid with. */
public enum AccountType {
    MI, GUEST
}
