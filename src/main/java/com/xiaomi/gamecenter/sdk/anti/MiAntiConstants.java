/*
 * Static switch for the anti-addiction part, on by default.
 */
package com.xiaomi.gamecenter.sdk.anti;

public class MiAntiConstants {
    public static boolean antiEnabled = true;
}
