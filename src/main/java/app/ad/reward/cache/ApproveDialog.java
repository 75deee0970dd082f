package app.ad.reward.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.core.AdCallbackHolder;
import ad.core.AdController;
import ad.core.AdEventHandler;
import ad.core.AdPlayer;
import ad.core.AdPresenter;
import ad.core.AdTracker;
import ad.core.AdBase;
import ad.ui.card.render.AdView;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;

public abstract class ApproveDialog {
    public String TAG = getLogTag();
    private int delayLoadAdTime = 0;
    public AdController baseSplashAgent;
    public AdPresenter baseBannerAgent;
    public AdEventHandler baseIntersitialAgent;
    public AdTracker baseRewardVideoAgent;
    public AdPlayer baseMsgAgent;
    public AdCallbackHolder baseInitAgent;

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public abstract void checkAD(AdInfo ad);

    public abstract String getName();

    public void loadAndShowAD(AdInfo ad) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean init(Activity activity) {
        return true;
    }

    public AdView getNativeAd(AdInfo ad) {
        return null;
    }


    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
    }

    public String getLogTag() {
        return ApproveDialog.class.getSimpleName();
    }

    /**
     * 加载广告
     */
    public void loadAD(AdInfo ad) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[] { }, 82) + ad.getType());
        String type = ad.getType();
        if (this.baseInitAgent != null && !this.baseInitAgent.enabled
        || (delayLoadAdTime != 0)) {
            Logger2.debug(TAG, ad.getLabel() + Base64DecryptUtils.decrypt(new byte[] { }, 142) + ad.getType());
            Runnable runnable;
            long delay;
            if (this.baseInitAgent != null && !this.baseInitAgent.enabled) {
                // not initialized yet: try again later
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        loadAD(ad);
                    }
                };
                delay = 2000L;
            } else {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        routeAd(type, ad);
                    }
                };
                delay = delayLoadAdTime * 1000;
            }
            MainHandler.postDelayed(runnable, delay);
            return;
        }
        routeAd(type, ad);
    }

    private void routeAd(String type, AdInfo ad) {
        // resolve the ad type to a branch index
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 195)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 223)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 234)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 186)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 204)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 156)) ? 5 : -1;
                break;
            case 3226745:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 210)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 163)) ? 7 : -1;
                break;
            case 115328330:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 51)) ? 8 : -1;
                break;
            case 433879839:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 224)) ? 9 : -1;
                break;
            case 797318756:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 58)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.resumeAd(ad);
                }
                break;
            case 1:
                if (this.baseBannerAgent != null) {
                    this.baseBannerAgent.renderAd(ad);
                }
                break;
            case 2:
                if (this.baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onShow(ad);
                }
                break;
            case 3:
                if (this.baseSplashAgent != null) {
                    this.baseSplashAgent.showAd(ad);
                }
                break;
            case 4:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.playAd(ad);
                }
                break;
            case 5:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.pauseAd(ad);
                }
                break;
            case 6:
            case 10:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.skipAd(ad);
                }
                break;
            case 7:
                if (this.baseRewardVideoAgent != null) {
                    this.baseRewardVideoAgent.trackImpression(ad);
                }
                break;
            case 8:
                if (this.baseMsgAgent != null) {
                    this.baseMsgAgent.stopAd(ad);
                }
                break;
            case 9:
                if (this.baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onHide(ad);
                }
                break;
            default:
                ad.reportError("", Base64DecryptUtils.decrypt(new byte[] { }, 172));
                break;
        }
    }

    /**
     * 加载广告资源
     */
    public void loadAdSource(AdConfig view) {
        if (this.baseInitAgent != null && !this.baseInitAgent.enabled)
            this.baseInitAgent.dispatchEvent(view, new AdCallbackHolder.Listener() {
            });
    }

    /**
     * 显示广告
     */
    public void openAD(AdInfo ad, ImpressionCallback presenter) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[] { }, 166) + ad.getType());
        String type = ad.getType();
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 151)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 28)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 78)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 26)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 102)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 112)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                // this type is not opened here
                break;
            case 1:
                if (this.baseBannerAgent != null) {
                    this.baseBannerAgent.showAd(ad, presenter);
                }
                break;
            case 2:
                if (this.baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onBind(ad);
                }
                break;
            case 3:
                if (this.baseSplashAgent != null) {
                    this.baseSplashAgent.openAD(ad, presenter);
                }
                break;
            case 4:
                if (this.baseRewardVideoAgent != null) {
                    this.baseRewardVideoAgent.trackClick(ad);
                }
                break;
            case 5:
                if (this.baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onDismiss(ad);
                }
                break;
            default:
                ad.reportError("", Base64DecryptUtils.decrypt(new byte[] { }, 138));
                break;
        }
    }

    /**
     * 关闭广告
     */
    public void closeAD(AdInfo ad) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[] { }, 180) + ad.getType());
        String type = ad.getType();
        int index;
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 84)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 46)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 236)) ? 2 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 192)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 245)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (this.baseBannerAgent != null) {
                    this.baseBannerAgent.closeAd(ad);
                }
                break;
            case 1:
                if (this.baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onUnbind(ad);
                }
                break;
            case 2:
                if (this.baseSplashAgent != null) {
                    this.baseSplashAgent.unbindAd();
                }
                break;
            case 3:
                if (this.baseRewardVideoAgent != null) {
                    this.baseRewardVideoAgent.trackClose(ad);
                }
                break;
            case 4:
                if (this.baseIntersitialAgent != null) {
                    this.baseIntersitialAgent.onClick(ad);
                }
                break;
            default:
                ad.reportError("", Base64DecryptUtils.decrypt(new byte[] { }, 227));
                break;
        }
    }

    /**
     * 清除广告超时
     */
    public void clearTimeOutAd(AdInfo ad) {
        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[] { }, 86) + ad.getType());
        String type = ad.getType();
        int index;
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 245)) ? 0 : -1;
                break;
            case -1733298371:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 89)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 157)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 244)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 43)) ? 4 : -1;
                break;
            case 108417:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 43)) ? 5 : -1;
                break;
            case 3091780:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 111)) ? 6 : -1;
                break;
            case 3226745:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 38)) ? 7 : -1;
                break;
            case 112202875:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 169)) ? 8 : -1;
                break;
            case 115328330:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 215)) ? 9 : -1;
                break;
            case 433879839:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[] { }, 62)) ? 10 : -1;
                break;
            case 797318756:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 202)) ? 11 : -1;
                break;
            case 2027751386:
                index = type.equals(HexDecryptUtils.decrypt(new byte[] { }, 121)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }
        AdBase agent;
        switch (index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
                agent = this.baseMsgAgent;
                break;
            case 2:
                agent = this.baseBannerAgent;
                break;
            case 3:
            case 10:
                agent = this.baseIntersitialAgent;
                break;
            case 4:
                agent = this.baseSplashAgent;
                break;
            case 8:
                agent = this.baseRewardVideoAgent;
                break;
            case 9:
                agent = this.baseMsgAgent;
                break;
            default:
                ad.reportError("", Base64DecryptUtils.decrypt(new byte[] { }, 71));
                return;
        }
        if (agent == null)
            return;
        agent.handleStatus(ad.getStatusCode());
    }

    public void openSplash(String adId, String vendor,String adCode, String decodeId) {
        if (baseSplashAgent != null) {
            baseSplashAgent.callbackHolder = baseInitAgent;
            baseSplashAgent.trackEvent(adId,vendor,adCode,decodeId);
        } else
            Logger2.error(TAG, Base64DecryptUtils.decrypt(new byte[] { }, 101));
    }
}
