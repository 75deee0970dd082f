/*
 * Carries the user, sub-user and token for the anti-addiction check, fixed at construction. It
 * also holds mutable info text and a formal flag that stays false until setFormal(true).
 */
package com.xiaomi.gamecenter.sdk.anti.bean;

/** The user the anti-addiction check runs for. */
public class UserInfo {
    public final String userId;
    public final String subUserId;
    public final String token;
    private String info;
    private boolean formal;

    public UserInfo(String userId, String subUserId, String token) {
        this.userId = userId;
        this.subUserId = subUserId;
        this.token = token;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setFormal(boolean formal) {
        this.formal = formal;
    }

    public boolean isFormal() {
        return formal;
    }
}
