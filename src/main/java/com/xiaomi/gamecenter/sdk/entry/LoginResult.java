/*
 * Immutable pair of an error code and the account from a login answer; toString shows only the
 * code, so the account never reaches a log through it.
 */
package com.xiaomi.gamecenter.sdk.entry;

/** Answer of the service's login. */
public class LoginResult {
    private final int errcode;
    private final MiAccountInfo account;

    public LoginResult(int errcode, MiAccountInfo account) {
        this.errcode = errcode;
        this.account = account;
    }

    public int getErrcode() {
        return errcode;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "LoginResult{" + errcode + "}";
    }
}
