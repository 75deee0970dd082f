/*
 * Static entry point for analytics reports. The view, click and back overloads fill unspecified
 * fields with null and funnel into one eight-argument form per kind, which posts a ViewDataTask,
 * ClickDataTask or BackDataTask to one background HandlerThread. createAntiData posts an
 * AntiDataTask the same way, so all tasks run one at a time in posting order. init fills an HBean
 * and starts DataSDK with it. startEvent renews the trace id, the page queue and the header
 * reference, and initHeader stamps time, network, fuid and sdkType onto that header.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {

    /**
     * Null until startEvent assigns DataSDK's header; initHeader dereferences it without a check,
     * so it throws NullPointerException if called before any startEvent.
     */
    static HBean header;

    /**
     * Also names the background HandlerThread built in the static block.
     */
    static final String TAG = Logger.DEF_TAG + HexDecryptUtils.decrypt(new byte[]{}, 196);

    private static String sdkJarVersion;
    private static String gameVersion;

    /**
     * Replaced by a new empty queue on every startEvent call, dropping whatever the old queue
     * held.
     */
    static ConcurrentLinkedQueue<PageBean> plb;
    static PageBean pb;
    static PageBean lastPb;
    static EventBean eb;

    /**
     * Starts at 2; startEvent(int) overwrites it, and both init and initHeader copy whatever value
     * is current at that moment.
     */
    private static int sdkType = 2;

    /**
     * Decimal string of the id passed to setFuid; stays null until then, and initHeader copies it
     * even when null.
     */
    private static String fuid;
    private static String appId;

    public static ChangeQuickRedirect changeQuickRedirect;
    private static HandlerThread sThread;
    private static Handler mHandler;

    static {
        // Built when the class loads, so the thread exists before any create method can post to
        // it; every report task runs on this single looper.
        sThread = new HandlerThread(TAG);
        sThread.start();
        mHandler = new Handler(sThread.getLooper());
    }

    /**
     * Synchronized on the class. The task receives pageType first, then pageName and pageId,
     * unlike the parameter order here.
     */
    public static synchronized void createAntiData(String pageName, String pageId, long pageType) {
        // As in every method here, a set flag on the PatchProxy result means the call was handled
        // elsewhere, so the body is skipped.
        if (PatchProxy.a(new Object[]{pageName, pageId,
                new Long(pageType)}, null,
                changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, long.class},
                Void.TYPE).a) {
            return;
        }
        mHandler.post(new AntiDataTask(pageType, pageName, pageId));
    }

    public static void createBackData(String pageName) {
        if (PatchProxy.a(new Object[]{pageName}, null,
                changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Shortest back-data form: every field except pageName goes through as null.
        createBackData(pageName, null, null, null, null, null, null);
    }

    /**
     * @param pageName   页面名称
     * @param noticeName 告知名字
     */
    public static void createBackData(String pageName, String noticeName) {
        if (PatchProxy.a(new Object[]{pageName, noticeName}, null,
                changeQuickRedirect, true, 1736, new Class[]{String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // noticeName lands in the third slot, after a null pageId.
        createBackData(pageName, null, noticeName, null, null, null, null);
    }

    /**
     * @param pageName    页面名字
     * @param pageId      实验id
     * @param noticeName  告知事件名称
     * @param noticeId    告知分类编号
     * @param impId       告知消息编号
     * @param impExParams 告知消息扩展参数
     * @param eventSource 事件发起渠道
     */
    public static void createBackData(String pageName, String pageId, String noticeName,
                                      String noticeId, String impId, String impExParams,
                                      String eventSource) {
        if (PatchProxy.a(new Object[]{pageName, pageId, noticeName,
                noticeId, impId, impExParams, eventSource}, null,
                changeQuickRedirect, true, 1723, new Class[]{String.class, String.class,
                String.class, String.class, String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        createBackData(pageName, pageId, noticeName, noticeId,
                impId, impExParams, eventSource, null);
    }

    public static void createBackData(String pageName, String pageId, String noticeName,
                                      String noticeId, String impId, String impExParams,
                                      String eventSource,
                                      List<ItemBean> itemBean) {
        // All back-data overloads end here. The list reference is passed to the task without
        // copying it here, and the report is built only when the handler thread runs the task,
        // after this method has returned.
        if (PatchProxy.a(new Object[]{pageName, pageId, noticeName,
                noticeId, impId, impExParams, eventSource, itemBean}, null,
                changeQuickRedirect, true, 1724, new Class[]{String.class, String.class,
                String.class, String.class, String.class, String.class, String.class,
                List.class}, Void.TYPE).a) {
            return;
        }
        mHandler.post(new BackDataTask(pageName, pageId, noticeName,
                noticeId, impId, impExParams, eventSource, itemBean));
    }


    /**
     * @param pageName 页面名字
     * @param keyName  按钮名称
     */
    public static void createClickData(String pageName, String keyName) {
        // keyName moves to the third slot, behind a null pageId; every other field is null.
        if (PatchProxy.a(new Object[]{pageName, keyName}, null,
                changeQuickRedirect, true, 1726, new Class[]{String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        createClickData(pageName, null, keyName, null, null, null, null);
    }

    /**
     * @param pageName 页面名字
     * @param keyName  按钮名称
     * @param keyId    按钮编号
     */
    public static void createClickData(String pageName, String keyName, String keyId) {
        if (PatchProxy.a(new Object[]{pageName, keyName, keyId}, null,
                changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        createClickData(pageName, null, keyName, keyId, null, null, null);
    }

    /**
     * @param pageName 页面名字
     * @param keyName  按钮名称
     * @param keyId    按钮编号
     * @param keystate 按钮状态
     */
    public static void createClickData(String pageName, String keyName, String keyId,
                                       String keystate) {
        if (PatchProxy.a(new Object[]{pageName, keyName, keyId, keystate}, null,
                changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // keystate ends up in the fifth slot, and frameworkPerf and bgColor stay null.
        createClickData(pageName, null, keyName, keyId, keystate, null, null);
    }

    /**
     * @param pageName      页面名字
     * @param pageId        AB实验对应的ID
     * @param keyName       按钮名称
     * @param keyId         按钮编号
     * @param keystate      按钮状态
     * @param frameworkPerf 加载时间
     * @param bgColor       背景色
     */
    public static void createClickData(String pageName, String pageId, String keyName,
                                       String keyId, String keystate,
                                       String frameworkPerf, String bgColor) {
        if (PatchProxy.a(new Object[]{pageName, pageId, keyName,
                keyId, keystate, frameworkPerf, bgColor}, null,
                changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(pageName, pageId, keyName,
                keyId, keystate, frameworkPerf, bgColor, null);
    }

    public static void createClickData(String pageName, String pageId, String keyName,
                                       String keyId, String keystate,
                                       String frameworkPerf, String bgColor,
                                       List<ItemBean> itemBean) {
        // All click overloads end here; like the back form, it only posts the task and returns,
        // and the list is passed on without a copy here.
        if (PatchProxy.a(new Object[]{pageName, pageId, keyName,
                keyId, keystate, frameworkPerf, bgColor, itemBean}, null,
                changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        mHandler.post(new ClickDataTask(pageName, pageId, keyName,
                keyId, keystate, frameworkPerf, bgColor, itemBean));
    }

    public static void createClickData(String pageName, String keyName, List<ItemBean> itemBean) {
        if (PatchProxy.a(new Object[]{pageName, keyName, itemBean}, null,
                changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class},
                Void.TYPE).a) {
            return;
        }
        // Calls the eight-argument form directly, so the item list is kept while every field other
        // than pageName and keyName is null.
        createClickData(pageName, null, keyName, null, null, null, null, itemBean);
    }

    /**
     * 告知接口
     */
    public static void createNoticeBackData(String pageName, String noticeName, String noticeId) {
        if (PatchProxy.a(new Object[]{pageName, noticeName, noticeId}, null,
                changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // Gives the same call as createBackData with pageName, noticeName and noticeId set; impId,
        // impExParams and eventSource are null.
        createBackData(pageName, null, noticeName, noticeId,
                null, null, null);
    }

    public static void createNoticeClickData(String pageName, String keyName, String keyId) {
        if (PatchProxy.a(new Object[]{pageName, keyName, keyId}, null,
                changeQuickRedirect, true, 1729,
                new Class[]{String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // Produces exactly the call made by createClickData(pageName, keyName, keyId), so both
        // record the same report.
        createClickData(pageName, null, keyName, keyId,
                null, null, null);
    }

    public static void createNoticeViewData(String pageName, String pageId, String viewItem,
                                            String viewEvent) {
        if (PatchProxy.a(new Object[]{pageName, pageId, viewItem, viewEvent}, null,
                changeQuickRedirect, true, 1732,
                new Class[]{String.class, String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // The arguments are swapped: viewEvent fills the keyId slot and viewItem the keyName slot.
        // For example, createNoticeViewData(p, id, "item", "event") reports keyId "event" and
        // keyName "item".
        createViewData(pageName, pageId, viewEvent,
                viewItem, null, null, null);
    }

    /**
     * @param pageName 页面名字
     */
    public static void createViewData(String pageName) {
        if (PatchProxy.a(new Object[]{pageName}, null,
                changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Every field except pageName is null.
        createViewData(pageName, null, null, null, null, null, null);
    }

    /**
     * @param pageName 页面名字
     * @param pageId   实验id
     */
    public static void createViewData(String pageName, String pageId) {
        if (PatchProxy.a(new Object[]{pageName, pageId}, null,
                changeQuickRedirect, true, 1735, new Class[]{String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        createViewData(pageName, pageId, null, null, null, null, null);
    }

    /**
     * @param pageName 页面名字
     * @param pageId   实验id
     * @param keyId    按钮编号
     */
    public static void createViewData(String pageName, String pageId, String keyId) {
        if (PatchProxy.a(new Object[]{pageName, pageId, keyId}, null,
                changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // keyId stays in the third slot; keyName and the later fields are null.
        createViewData(pageName, pageId, keyId, null, null, null, null);
    }

    /**
     * @param pageName 页面名字
     * @param pageId   实验id
     * @param keyId    按钮编号
     * @param keyName  按钮名字
     */
    public static void createViewData(String pageName, String pageId, String keyId, String keyName) {
        if (PatchProxy.a(new Object[]{pageName, pageId, keyId, keyName}, null,
                changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        createViewData(pageName, pageId, keyId, keyName, null, null, null);
    }

    /**
     * @param pageName    页面名字
     * @param pageId      实验id
     * @param keyId       按钮编号
     * @param keyName     按钮名字
     * @param keyState    按钮状态
     * @param pageResTime 加载时间
     * @param bgColor     背景色
     */
    public static synchronized void createViewData(String pageName, String pageId, String keyId,
                                                   String keyName, String keyState,
                                                   String pageResTime, String bgColor) {
        // The seven- and eight-argument view forms are synchronized on the class. The lock covers
        // only the forwarding and the post, because the task itself runs later on the handler
        // thread.
        if (PatchProxy.a(new Object[]{pageName, pageId, keyId,
                keyName, keyState, pageResTime, bgColor}, null,
                changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(pageName, pageId, keyId,
                keyName, keyState, pageResTime, bgColor, null);
    }

    public static synchronized void createViewData(String pageName, String pageId, String keyId,
                                                   String keyName, String keyState,
                                                   String pageResTime, String bgColor,
                                                   List<ItemBean> itemBean) {
        if (PatchProxy.a(new Object[]{pageName, pageId, keyId,
                keyName, keyState, pageResTime, bgColor, itemBean}, null,
                changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // All view overloads end here; the item list goes to the task without a copy here.
        mHandler.post(new ViewDataTask(pageName, pageId, keyId,
                keyName, keyState, pageResTime, bgColor, itemBean));
    }

    public static void createViewData(String pageName, List<ItemBean> itemBean) {
        if (PatchProxy.a(new Object[]{pageName, itemBean}, null,
                changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Calls the eight-argument form directly, keeping the item list with every field except
        // pageName null.
        createViewData(pageName, null, null, null, null, null, null, itemBean);
    }

    /**
     * 启动数据采集程序
     */
    public static void init(Application application, String devAppId, String jarVersion, String gameVersion, String sdkJarVersion) {
        if (PatchProxy.a(new Object[]{application, devAppId, jarVersion,
                gameVersion, sdkJarVersion}, null,
                changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class},
                Void.TYPE).a) {
            return;
        }
        // hBean is made before the try so the finally block can always pass it to
        // DataSDK.initDataSDK. If filling stops halfway, DataSDK still starts with a partly filled
        // header.
        HBean hBean = new HBean();
        try {
            // DataSDK logging follows the debug switch as it stands at init time.
            DataSDK.setLogEnabled(DebugUtils.isDebugEnabled());
            DataSDK.initHeader(new ReportHeaderInitializer());
            hBean.setSdkType(sdkType);
            hBean.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            StringBuilder osStr = new StringBuilder();
            // The OS string is the ROM name, then the base version only when it is not negative,
            // then the version only when it is not null, each behind its own separator. With base
            // version -1 and a null version, the string is just the ROM name.
            osStr.append(rom.name());
            osStr.append(rom.getBaseVersion() < 0 ? "" : HexDecryptUtils.decrypt(new byte[]{}, 88) + rom.getBaseVersion());
            osStr.append(rom.getVersion() != null ? Base64DecryptUtils.decrypt(new byte[]{}, 111) + rom.getVersion() : "");
            hBean.setOs(osStr.toString());
            Locale locale = application.getResources().getConfiguration().locale;
            hBean.setLang(locale.getLanguage());
            hBean.setRegion(locale.getCountry());
            // Short name of the default zone, taken as it would read outside daylight time.
            hBean.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            hBean.setImeiMd5(AppInfo.imeiMd5);
            hBean.setImeiSha1(AppInfo.imeiSha1);
            hBean.setImeiSha2(AppInfo.imeiSha2);
            hBean.setUa(AppInfo.userAgent);
            hBean.setOaid(AppInfo.appVersionNameCache);
            // The mapping crosses names: jarVersion goes to sdkJarVersion, gameVersion to
            // sdkServiceVersion, and the sdkJarVersion parameter to clientVersion.
            hBean.setDevAppId(devAppId);
            hBean.setSdkJarVersion(jarVersion);
            hBean.setSdkServiceVersion(gameVersion);
            hBean.setClientVersion(sdkJarVersion);
            Logger.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 183) + application);
        } catch (Throwable t) {
            // Any Throwable from filling the header is only printed, so a failure there never
            // stops DataSDK from starting.
            t.printStackTrace();
        } finally {
            try {
                // Only Exceptions from initDataSDK are caught and printed; an Error thrown here
                // leaves init.
                DataSDK.initDataSDK(application, hBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void initHeader() {
        if (PatchProxy.a(new Object[0], null,
                changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).a) {
            return;
        }
        // Needs a prior startEvent, since header is null until then. The time is taken at each
        // call, so every call stamps the current moment.
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfo.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    public static void setFuid(long uid) {
        if (PatchProxy.a(new Object[]{new Long(uid)}, null,
                changeQuickRedirect, true, 1714, new Class[]{long.class}, Void.TYPE).a) {
            return;
        }
        // Stored as a decimal string; for example, 12345 becomes "12345". It reaches the header
        // only at the next initHeader call.
        fuid = String.valueOf(uid);
    }

    public static void startEvent() {
        if (PatchProxy.a(new Object[0], null,
                changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).a) {
            return;
        }
        // Starts a new event scope: a new trace id in DataSDK, an empty page queue in place of the
        // old one and a fresh reference to DataSDK's header.
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
    }

    public static void startEvent(int type) {
        if (PatchProxy.a(new Object[]{new Integer(type)}, null,
                changeQuickRedirect, true, 1717, new Class[]{int.class}, Void.TYPE).a) {
            return;
        }
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        // Set after the header is fetched, so the new type reaches that header only when
        // initHeader next copies sdkType.
        ReportData.sdkType = type;
    }
}
