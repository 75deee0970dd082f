package com.xiaomi.gamecenter.sdk;

/** Supplies OAuth sign-in to the SDK init. */
public interface MiOauthProvider {
}
