/*
 * Singleton map from order id to account type; a null or unknown id gives null.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.util.concurrent.ConcurrentHashMap;

/** Account type per order id. */
public class PackgeInfoHelper {
    private static final PackgeInfoHelper sInstance = new PackgeInfoHelper();
    /**
     * ConcurrentHashMap rejects null keys, which is why getAccountType checks for null before get.
     */
    private final ConcurrentHashMap<String, AccountType> types = new ConcurrentHashMap<>();

    public static PackgeInfoHelper getInstance() {
        return sInstance;
    }

    public AccountType getAccountType(String orderId) {
        return orderId == null ? null : types.get(orderId);
    }
}
