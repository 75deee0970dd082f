// Stand-in for the game-centre service's page transfer: what a page hands back.
package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

public class ActionTransfor {

    public interface Callback {
        void onResult(int resultCode, Bundle extras);
    }

    public static class DataAction {
        public Bundle extras = new Bundle();
        public int resultCode;
    }
}
