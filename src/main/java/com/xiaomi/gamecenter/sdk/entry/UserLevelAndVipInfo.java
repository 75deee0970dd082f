package com.xiaomi.gamecenter.sdk.entry;

/** The user's level and VIP state shown in the float menu. */
public class UserLevelAndVipInfo {
}
