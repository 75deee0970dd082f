// Stand-in for the game-centre service's page keys (which of its pages a transfer opens).
package com.xiaomi.gamecenter.sdk.ui;

public class MiClassKey {
    public static final String LOGIN = "login";
}
