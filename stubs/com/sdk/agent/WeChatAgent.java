// Stand-in for the WeChat social agent (the WeChat SDK's sign-in, share, mini-program and customer-service
// service, not rebuilt here). A plain SocialAgent of type 1 that answers every call at once from what it is
// given: login succeeds with the user info set on it, share and invite succeed with the given parameters,
// customer service answers with the nick name and page. Each call is logged under the tag "WeChatAgent".
package com.sdk.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import app.ui.overlay.callback.ResponseListener;
import app.ui.overlay.callback.ResultStub;

public class WeChatAgent extends SocialAgent {
    public static final String TAG = "WeChatAgent";

    private final HashMap<String, String> userInfo = new HashMap<>();
    private boolean inited;
    private boolean logined;

    private static ResultStub answer(String call, HashMap<String, String> values) {
        Log.i(TAG, call + " " + values);
        ResultStub result = new ResultStub(true, call);
        if (values != null) {
            result.values.putAll(values);
        }
        return result;
    }

    @Override
    public void init(Context context, Runnable onReady) {
        inited = true;
        onReady.run();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void login(ResponseListener listener) {
        logined = true;
        listener.onResult(answer("login", userInfo));
    }

    @Override
    public void login(int tenentId, ResponseListener listener) {
        login(listener);
    }

    @Override
    public void logout() {
        logined = false;
        Log.i(TAG, "logout");
    }

    @Override
    public boolean isLogined() {
        return logined;
    }

    @Override
    public ResultStub getLoginResult() {
        return logined ? answer("loginResult", userInfo) : null;
    }

    @Override
    public ResultStub getUserInfo() {
        return userInfo.isEmpty() ? null : answer("userInfo", userInfo);
    }

    @Override
    public void setUserInfo(HashMap<String, String> info) {
        userInfo.putAll(info);
    }

    @Override
    public void updateUserInfo(ResponseListener listener) {
        listener.onResult(answer("updateUserInfo", userInfo));
    }

    @Override
    public void updateUserInfo(ResponseListener listener, int tenentId) {
        updateUserInfo(listener);
    }

    @Override
    public void share(HashMap<String, String> params, ResponseListener listener) {
        listener.onResult(answer("share", params));
    }

    @Override
    public Boolean inviteEnable() {
        return Boolean.TRUE;
    }

    @Override
    public void invite(HashMap<String, String> params, ResponseListener listener) {
        listener.onResult(answer("invite", params));
    }

    @Override
    public void askPeopleForSomething(int posterId, String[] posterUrls, String posterText, String posterName,
                                      ResponseListener listener) {
        listener.onResult(answer("askPeopleForSomething", null));
    }

    @Override
    public void openWxCustomer(String nickName, String pageUrl, ResponseListener listener) {
        HashMap<String, String> values = new HashMap<>();
        values.put("nickName", nickName);
        values.put("pageUrl", pageUrl);
        listener.onResult(answer("openWxCustomer", values));
    }

    @Override
    public void launchMiniProgram(String userName, String path) {
        Log.i(TAG, "launchMiniProgram " + userName + " " + path);
    }

    @Override
    public void openApplication() {
        Log.i(TAG, "openApplication");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
