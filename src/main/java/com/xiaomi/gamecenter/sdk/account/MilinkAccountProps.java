package com.xiaomi.gamecenter.sdk.account;

/** Account properties from the service, shown in the float menu. */
public class MilinkAccountProps {
}
