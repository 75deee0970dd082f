/*
 * Abstract contract for one social platform. Subclasses supply its type, readiness (isInited,
 * isSupport), sign-in state and user info, plus the share, invite, poster, customer-service and
 * mini-program actions. Calls that answer later report through a ResponseListener with a
 * ResultStub. The Activity lifecycle hooks are empty by default, so an agent overrides only those
 * its platform needs.
 */
package com.sdk.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.ui.overlay.callback.ResponseListener;
import app.ui.overlay.callback.ResultStub;

/**
 * A social platform (sign-in, share, invite, customer service) as SocialManager loads it by class name.
 * Subclasses need a public no-arg constructor.
 */
public abstract class SocialAgent {

    /** Sets the agent up; {@code onReady} runs once it can serve calls. */
    public abstract void init(Context context, Runnable onReady);

    /**
     * The type code that tells the loaded agents apart.
     */
    public abstract int getType();

    public abstract boolean isInited();

    public abstract boolean isSupport();

    public abstract void login(ResponseListener listener);

    public abstract void login(int tenentId, ResponseListener listener);

    public abstract void logout();

    public abstract boolean isLogined();

    /**
     * The stored sign-in result, separate from the user values getUserInfo returns.
     */
    public abstract ResultStub getLoginResult();

    public abstract ResultStub getUserInfo();

    public abstract void setUserInfo(HashMap<String, String> info);

    public abstract void updateUserInfo(ResponseListener listener);

    public abstract void updateUserInfo(ResponseListener listener, int tenentId);

    public abstract void share(HashMap<String, String> params, ResponseListener listener);

    /**
     * A boxed Boolean, so an implementation may return null as well as true or false.
     */
    public abstract Boolean inviteEnable();

    public abstract void invite(HashMap<String, String> params, ResponseListener listener);

    public abstract void askPeopleForSomething(int posterId, String[] posterUrls, String posterText,
                                               String posterName, ResponseListener listener);

    public abstract void openWxCustomer(String nickName, String pageUrl, ResponseListener listener);

    public abstract void launchMiniProgram(String userName, String path);

    public abstract void openApplication();

    /**
     * This and the following lifecycle hooks default to no-ops; an agent overrides those whose
     * Activity events its platform needs.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Lets an agent read the results of screens it started from the activity.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
