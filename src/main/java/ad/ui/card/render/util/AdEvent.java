package ad.ui.card.render.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ad.AdDisplayActivity;

import java.util.List;

import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;
import ad.ui.card.controller.AdManager2;
import ad.ui.card.render.AdContainer;
import ad.ui.card.render.AdView;
import ad.ui.card.render.image.AdOverlayView;
import ad.ui.card.render.nativeview.ApproveDialog;
import ad.ui.card.render.image.BannerAdView;
import ad.ui.card.render.template.AbstractSdk;
import ad.ui.card.render.image.NativeAdCard;
import app.sdk.core.ui.nativead.NativeAdView;
import ad.ui.card.render.image.NativeAdView3;
import ad.nativead.view.AdCloseListener;
import ad.nativead.view.NativeAdController;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.MainHandler;
import app.cdkey.ui.ResultWrapper;
import app.core.support.ui.util.Logger2;

import org.greenrobot.eventbus.EventBus;

public class AdEvent {
    public String TAG = HexDecryptUtils.decrypt(new byte[]{}, 245);
    private SparseArray<AdContainer> nativeDataArray;
    private SparseArray<NativeAdController> nativeViewArray;
    private AbstractSdk nativeSplashView;

    public AdEvent() {
        this.nativeDataArray = new SparseArray<>();
        this.nativeViewArray = new SparseArray<>();
    }

    private NativeAdController getMsgViewByOpentype(Context context, AdInfo adData, AdView adView) {
        NativeAdController view = null;
        String adType = adData.getAdType();
        int position = adData.getPosition();
        byte typeIndex = -1;
        switch (adType.hashCode()) {
            case 108417:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 196))) {
                    typeIndex = 1;
                }
                break;
            case 3226745:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
                    typeIndex = 0;
                }
                break;
            case 112202875:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    typeIndex = 5;
                }
                break;
            case -1396342996:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                    typeIndex = 2;
                }
                break;
            case -985760068:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142))) {
                    typeIndex = 3;
                }
                break;
            case -895866265:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 1))) {
                    typeIndex = 4;
                }
        }

        switch (typeIndex) {
            case 0:
                view = new app.sdk.core.ad.feature.ActivityProvider(context, adView);
                break;
            case 1:
                view = new NativeAdView(context, adView);
                break;
            case 2:
                view = position == 5 ? new ApproveDialog(context, adView) : (position > 5 && position < 9 ? new app.sdk.core.ad.feature.ActivityProvider(context, adView) : new NativeAdCard(context, adView));
                break;
            case 3:
                if (position != 27) {
                    switch (position) {
                        case 16:
                        case 17:
                        case 18:
                            view = new BannerAdView(context, adView);
                            break;
                        default:
                            view = new NativeAdView3(context, adView);
                            break;
                    }
                } else {
                    String extra = adData.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 122));
                    List<AdInfo> ads = AdManager2.getInstance().queryAds(extra);
                    if (!TextUtils.isEmpty(extra) && ads.size() == 2) {
                        view = new AdOverlayView(context, extra);
                    } else if (ads != null && ads.size() < 2) {
                        view = new NativeAdView3(context, adView);
                    }
                }
                break;
            case 4:
                view = new AbstractSdk(context, adView);
                break;
            case 5:
                // this type opens its own activity and has no view
                Intent intent = new Intent(context, AdDisplayActivity.class);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 81), adData.getAdId());
                intent.addFlags(268435456);
                context.startActivity(intent);
        }

        return view;
    }

    private NativeAdController getMsgViewByOpentype(Context context, List<AdInfo> adList, List<AdView> adViews) {
        for(int index = 0; index < adList.size(); ++index) {
            if (!adList.get(index).getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 155))) {
                return null;
            }
        }

        return null;
    }

    private void show(final AdInfo adData, final ActivityProvider provider, final NativeAdController view) {
        view.setOnCloseListener(new AdCloseListener() {
            @Override
            public void onClose() {
                if (adData.getAdId() != -1) {
                    AdEvent.this.removeBaseNativeView(adData.getAdId());
                    AdEvent.this.removeNativeData(adData.getAdId());
                } else {
                    AdEvent.this.nativeSplashView = null;
                }
                EventBus.getDefault().post(new ResultWrapper(21, adData.getName()));

            }
        });
        this.putBaseNativeView(adData.getAdId(), view);
        if (provider != null) {
            view.bindAd(provider);
        } else {
            view.bindAd(AdManager2.getInstance().createProvider(adData));
        }

    }

    public void closeNativeAD(String adCode) {
        try {
            int index = 0;

            while(true) {
                if (index >= this.nativeDataArray.size()) {
                    return;
                }

                AdContainer container = this.nativeDataArray.valueAt(index);
                AdInfo controller = container.getController();
                Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 66) + controller.getAdCode());
                if (TextUtils.equals(controller.getAdCode(), adCode) && this.nativeViewArray.get(controller.getAdId()) != null) {
                    Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 152) + controller.getAdId());
                    this.closeNativeAdById(controller.getAdId());
                    break;
                }

                ++index;
            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 220), e);
        }

    }

    public void closeNativeAdById(int id) {
        NativeAdController view = this.getBaseNativeViewById(id);
        if (view != null) {
            view.closeAd();
        }

    }

    public void eventCallBack(int id, int event, Object data) {
        NativeAdController view = this.nativeViewArray.get(id);
        if (event == 1 && view != null) {
            view.onClick();
        }

    }

    public NativeAdController getBaseNativeViewById(int id) {
        return id >= 0 ? this.nativeViewArray.get(id) : null;
    }

    public Object getNativeDataById(int id) {
        return id >= 0 ? this.nativeDataArray.get(id) : null;
    }

    public void putBaseNativeView(int id, NativeAdController view) {
        if (id >= 0) {
            this.nativeViewArray.put(id, view);
        }

    }

    public void putNativeData(int id, Object data) {
        if (id >= 0 && this.nativeDataArray.get(id) == null) {
            this.nativeDataArray.put(id, (AdContainer) data);
        }

    }

    public void removeBaseNativeView(int id) {
        if (id >= 0) {
            this.nativeViewArray.remove(id);
        }

    }

    public void removeNativeData(int id) {
        Logger2.i(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 223));
        if (this.nativeDataArray.get(id) != null) {
            Logger2.i(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 180) + id + Base64DecryptUtils.decrypt(new byte[]{}, 50) + this.nativeDataArray.size());
            this.nativeDataArray.remove(id);
            Logger2.i(this.TAG, HexDecryptUtils.decrypt(new byte[]{}, 135) + this.nativeDataArray.size());
        } else {
            Logger2.i(this.TAG, HexDecryptUtils.decrypt(new byte[]{}, 19) + id);
        }

    }

    public boolean closeEmbeddedAd(AdInfo adData) {
        AdInfo found = AdManager2.getInstance().findController(adData.getAdId());
        if (found != null) {
            found.mergeFrom(adData);
            NativeAdController view = this.nativeViewArray.get(adData.getAdId());
            if (view != null) {
                view.closeAd();
            }
        }

        return false;
    }

    public boolean openEmbeddedAd(AdContainer container, ActivityProvider provider) {
        try {
            AdInfo controller = container.getController();
            this.putNativeData(controller.getAdId(), container);
            NativeAdController view = new app.sdk.core.ad.feature.ActivityProvider(AppContextHolder.getInstance().getApplication(), (AdView) container);
            this.show(controller, provider, view);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void showNatSplash(AdContainer container) {
        if (this.nativeSplashView != null) {
            this.nativeSplashView.closeAd();
        }

        AdInfo controller = container.getController();
        this.nativeSplashView = new AbstractSdk(AppContextHolder.getInstance().getApplication(), (AdView) container);
        this.show(controller, AdManager2.getInstance().createProvider(controller), this.nativeSplashView);
    }

    public boolean dispatchNativeAd(final AdInfo adData, final ActivityProvider provider) {
        Logger2.d(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 39) + adData.getAdId());
        String sourceType = adData.getSourceType();
        AdContainer container = AdManager2.getInstance().buildContainer(adData);
        Application application = AppContextHolder.getInstance().getApplication();
        final AdView adView = (AdView) container;
        String slotId = adData.getSlotId();
        if (container == null) {
            Logger2.d(this.TAG, HexDecryptUtils.decrypt(new byte[]{}, 65));
            return false;
        } else {
            this.putNativeData(adData.getAdId(), container);
            byte sourceIndex = -1;
            NativeAdController view = null;
            switch (sourceType.hashCode()) {
                case 108417:
                    if (sourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                        sourceIndex = 2;
                    }
                    break;
                case 115328330:
                    if (sourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 35))) {
                        sourceIndex = 0;
                    }
                    break;
                case -1643404568:
                    if (sourceType.equals(HexDecryptUtils.decrypt(new byte[]{}, 153))) {
                        sourceIndex = 1;
                    }
            }

            switch (sourceIndex) {
                case 0:
                    if (adData.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                        view = this.getMsgViewByOpentype(application, adData, adView);
                    } else {
                        adData.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 95), adData.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 156)));
                        view = new AbstractSdk(application, adView);
                        adData.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 184));
                    }
                    break;
                case 1:
                    view = new AbstractSdk(application, adView);
                    break;
                case 2:
                    view = this.getMsgViewByOpentype(application, adData, adView);
                    if (view == null && HexDecryptUtils.decrypt(new byte[]{}, 57).equals(adData.getAdType())) {
                        return true;
                    }
                    break;
                default:
                    adData.reportError(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 74) + slotId);
                    Logger2.d(this.TAG, HexDecryptUtils.decrypt(new byte[]{}, 178) + slotId);
                    this.removeNativeData(adData.getAdId());
                    return false;
            }

            if (view == null) {
                adData.reportError(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 170));
                Logger2.d(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 123));
                this.removeNativeData(adData.getAdId());
                return false;
            } else {
                final NativeAdController finalView = view;
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdEvent.this.show(adData, provider, finalView);
                    }
                }, 200L);
                return true;
            }
        }
    }
}
