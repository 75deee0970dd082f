// Stand-in for the game-centre service's crash-intercept page (shown when the service orders the game stopped).
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class ForceInterceptActivity extends Activity {
}
