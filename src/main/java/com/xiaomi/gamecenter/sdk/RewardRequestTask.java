package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

/**
 * 请求奖励信息并回调结果
 */
public class RewardRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final String extraData;
    public final PackageInfo packageInfo;
    public final RewardListener listener;

    public RewardRequestTask(MiCommplatform commplatform, String extraData, PackageInfo packageInfo, RewardListener listener) {
        this.commplatform = commplatform;
        this.extraData = extraData;
        this.packageInfo = packageInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], void.class).a) {
            return;
        }
        Context context = MiCommplatform.sApplication;
        String gameId = MiCommplatform.appInfo.getAppId();
        String paramJson = MessageFactory.requestReward(context, gameId, extraData, packageInfo.versionCode, packageInfo.versionName);

        // 解析服务响应
        try {
            JSONObject obj = new JSONObject(paramJson);
            int code = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 27));
            String MiId = obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 131));
            String ssoId = obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 145));
            boolean hasChanged = obj.optBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 7), false);
            if (200 == code) {
                OneTrackNumBean oneTrackNumBean =
                        new OneTrackNumBean.Builder().num(2051)
                                .step(String.valueOf(hasChanged)).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.onSuccess(MiId, ssoId, hasChanged);
            } else {
                // 统计
                OneTrackNumBean oneTrackNumBean =
                        new OneTrackNumBean.Builder().num(2052)
                                .step(String.valueOf(code)).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.onError(code);
            }
        } catch (Exception e) {
            // 统计
            OneTrackNumBean oneTrackNumBean =
                    new OneTrackNumBean.Builder().num(2053)
                            .step(e.getMessage()).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
            e.printStackTrace();
            listener.onError(-1);
        }
    }
}
