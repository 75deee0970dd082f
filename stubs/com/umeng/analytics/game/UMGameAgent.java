package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's game analytics agent (com.umeng.analytics.game.UMGameAgent), which no registry serves.
 * Plain: it takes the calls and keeps nothing; bonus calls are logged under the tag "UMGameAgent".
 */
public class UMGameAgent {
    public static final String TAG = "UMGameAgent";

    public static void init(Context context) {
    }

    public static void setPlayerLevel(int level) {
    }

    public static void startLevel(String level) {
    }

    public static void finishLevel(String level) {
    }

    public static void failLevel(String level) {
    }

    public static void pay(double money, double coin, int source) {
    }

    public static void pay(double money, String item, int number, double price, int source) {
    }

    public static void bonus(double coin, int trigger) {
        Log.i(TAG, "bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int num, double price, int trigger) {
        Log.i(TAG, "bonus " + item + " " + num + " " + price + " " + trigger);
    }

    public static void buy(String item, int number, double price) {
    }

    public static void use(String item, int number, double price) {
    }
}
