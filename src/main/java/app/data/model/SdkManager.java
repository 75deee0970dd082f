/*
 * Acts as the hub that collects class names from configuration files, instantiates those classes
 * by reflection, and passes lifecycle, event and payment calls on to them. applicationOnCreate
 * must run first: it stores the Application, reads two tag values from each file's XML into two
 * static lists, and loads the application-level classes at once. init loads the other list only
 * once. SdkModule instances whose init returns true are kept in plugins and get every later
 * callback, while ApplicationInitializer classes are only initialized. Events also go to AdInfo
 * and AdEvent.
 */
package app.data.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.AnalyticsTracker;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.KeyValueStore;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.ResourceLoader;
import app.config.remote2.AppConfigProvider;
import app.stats.client.ReportHelper;
import app.core.model.AdEvent;
import app.core.model.AdInfo;

/**
 * 插件、监听、配置调用管理中心
 * 将配置文件中的数据进行提取收集
 * 通过class反射来加载不同module模块的功能加载执行
 */
public class SdkManager extends AdInstance {

    /**
     * 配置文件中解析出的模块类名，在init时加载
     */
    private static final List<String> moduleClassNames = new ArrayList<>();

    /**
     * 配置文件中解析出的类名，在applicationOnCreate时加载
     */
    private static final List<String> applicationClassNames = new ArrayList<>();

    /**
     * In-memory fallback that getActiveFlag returns when reading the value throws; only
     * setActiveFlag changes it.
     */
    private int activeFlag = 0;
    /**
     * Passed to every loaded class's init, so loading before the attach or create callback hands
     * modules null.
     */
    private Application application = null;
    /**
     * Makes init run its body once, so modules are instantiated and AnalyticsTracker is started
     * only a single time.
     */
    private boolean initialized = false; // 是否初始过
    /**
     * Holds only the modules whose init returned true, in load order; every dispatch method walks
     * this list.
     */
    private final List<SdkModule> plugins = new ArrayList<>();

    /**
     * 启动模块
     * 即所有模块实现
     */
    private void loadModules() {

        // Reads the list that parseModuleConfig filled. If init runs before applicationOnCreate,
        // the list is still empty and nothing loads. Because initialized is already true by then,
        // a later init call will not retry.
        for (String fileName : moduleClassNames) {
            loadModule(fileName);
        }
    }

    /**
     * Returns true when the class is an SdkModule or an ApplicationInitializer, even if the
     * module's init returned false. Returns false for null, an unknown class, a class of neither
     * type, or any exception. Both callers ignore the result.
     */
    private boolean loadModule(String classPath) {
        if (classPath == null) {
            return false;
        }

        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 66), classPath);

        try {
            Class<SdkModule> parentClass = SdkModule.class;
            // A missing class throws ClassNotFoundException, which the catch below absorbs.
            Class<?> childClass = Class.forName(classPath);

            // 初始化成功的模块才会接收后续回调
            if (parentClass.isAssignableFrom(childClass)) {
                // newInstance needs an accessible no-argument constructor; if there is none, the
                // exception is caught and nothing is added.
                SdkModule c = (SdkModule) childClass.newInstance();
                if (c.init(application)) {
                    plugins.add(c);
                }
                return true;
            }

            // 仅初始化，不接收回调
            if (ApplicationInitializer.class.isAssignableFrom(childClass)) {
                ApplicationInitializer c = (ApplicationInitializer) childClass.newInstance();
                // The init result is ignored here, and the instance is not kept, so it gets no
                // later callbacks.
                c.init(application);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 读取配置文件，收集其中的类名
     */
    private void parseModuleConfig() {

        // Clearing first makes each call replace the lists rather than add to them. The lists are
        // static, so every instance shares them.
        moduleClassNames.clear();
        applicationClassNames.clear();

        // Without an Application no files can be loaded, so both lists stay empty.
        if (application == null) {
            return;
        }

        String folderPath = null;
        try {
            // The folder path comes from a ReportHelper key; if that lookup fails, parsing stops
            // with empty lists.
            folderPath = ReportHelper.obtain().queryKey(HexDecryptUtils.decrypt(new byte[]{}, 241));
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        String s_flag = Base64DecryptUtils.decrypt(new byte[]{}, 86);

        List<String> fileData = null;

        try {
            Logger2.logInfo(s_flag, HexDecryptUtils.decrypt(new byte[]{}, 158) + folderPath);
            // Each returned string is treated as the full text of one XML document.
            fileData = ResourceLoader.loadFolder(application, folderPath);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        String s_flag2 = Base64DecryptUtils.decrypt(new byte[]{}, 115);

        try {
            Logger2.logValue(s_flag2, Base64DecryptUtils.decrypt(new byte[]{}, 251) + fileData.size());

            // A parse failure in any file leaves the loop through the outer catch. Later files are
            // skipped, while names from earlier files remain.
            for (int i = 0; i < fileData.size(); i++) {
                String content = fileData.get(i);
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // getBytes uses the platform default charset to turn the text back into bytes for
                // the parser.
                Document doc = builder.parse(new ByteArrayInputStream(content.getBytes()));
                Element element = doc.getDocumentElement();

                if (element != null) {
                    // 取第一个匹配标签的文本作为模块类名
                    NodeList service = element.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 246));
                    // item(0) is null when the tag is absent, so the instanceof check fails and
                    // this file adds no module name. Only the first matching element per file
                    // counts.
                    Node node = service.item(0);
                    if (node instanceof Element) {
                        String className = ((Element) node).getTextContent();
                        // Keeps names unique in first-seen order; two files naming the same class
                        // load it once.
                        if (!moduleClassNames.contains(className)) {
                            moduleClassNames.add(className);
                        }
                    }

                    // A second tag name feeds the application-level list in the same way.
                    service = element.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 6));
                    node = service.item(0);
                    if (node instanceof Element) {
                        String className = ((Element) node).getTextContent();
                        if (!applicationClassNames.contains(className)) {
                            applicationClassNames.add(className);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static SdkManager getInstance() {
        return (SdkManager) AdInstance.getInstance(SdkManager.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<SdkModule> plugins = this.plugins;
        for (SdkModule plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Modules receive onCreate before AdInfo starts its work.
     */
    public void activityOnCreate(Activity activity) {
        for (SdkModule plugin : plugins) {
            plugin.onCreate(activity);
        }

        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 104));
        AdInfo.getInstance().startAll();
    }

    public void activityOnDestroy(Activity activity) {
        List<SdkModule> plugins = this.plugins;
        for (SdkModule plugin : plugins) {
            plugin.onDestroy(activity);
        }
        // AdInfo stops only after every module has handled the destroy.
        AdInfo.getInstance().stopAll();
    }

    public void activityOnPause(Activity activity) {
        for (SdkModule plugin : plugins) {
            plugin.onPause(activity);
        }
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 94));
        AdInfo.getInstance().pauseAll();
    }

    public void activityOnResume(Activity activity) {
        for (SdkModule plugin : plugins) {
            plugin.onResume(activity);
        }
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 67));
        AdInfo.getInstance().onActivityResume(activity);
    }

    /**
     * Only records the Application; parsing waits for applicationOnCreate.
     */
    public void applicationAttachBaseContext(Application mApplication, Context base) {
        this.application = mApplication;
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 140));
    }

    /**
     * The order matters: store the Application, parse the files, then load the application-level
     * classes with that Application. Module classes wait for init.
     */
    public void applicationOnCreate(Application mApplication) {
        this.application = mApplication;

        // 将配置文件标签转为类名列表
        parseModuleConfig();

        for (String classPath : applicationClassNames) {
            loadModule(classPath);
        }

        String content = Base64DecryptUtils.decrypt(new byte[]{}, 23) + applicationClassNames.size() + Base64DecryptUtils.decrypt(new byte[]{}, 152) + moduleClassNames.size();
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 68), content);
    }

    /**
     * Hands the same string to every module; unlike the map overload, this does not reach AdInfo
     * or AdEvent.
     */
    public void event(String event, String values) {
        List<SdkModule> plugins = this.plugins;
        for (SdkModule plugin : plugins) {
            plugin.event(getApplication(), event, values);
        }
    }

    /**
     * 将事件分发给所有模块
     * 并进行key behaviour和监听事件统计
     */
    public void event(String event, HashMap<String, String> values) {
        // A null map is replaced so that toString and putAll below cannot fail.
        if (values == null) {
            values = new HashMap<String, String>();
        }

        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 101),
                HexDecryptUtils.decrypt(new byte[]{}, 185) + event
                + Base64DecryptUtils.decrypt(new byte[]{}, 60) + values.toString());

        // 每个模块拿到一份独立的副本
        HashMap<String, String> values_copy = new HashMap<String, String>();
        // Each module gets its own map built from values_copy, so changes one module makes do not
        // reach other modules or the AdInfo and AdEvent calls below.
        try {
            if (values.size() > 0) {
                values_copy.putAll(values);
            }

            List<SdkModule> plugins = this.plugins;
            for (SdkModule plugin : plugins) {
                plugin.event(getApplication(), event, new HashMap<String, String>(values_copy));
            }
        } catch (Throwable ex) {
            // An exception from one module skips the modules after it, but because of this catch
            // the key-behaviour and AdEvent steps below still run.
            ex.printStackTrace();
        }

        keyBehaviorEvent(event, values_copy);

        // 监听事件统计
        AdEvent.getInstance().event(event, values_copy);
    }

    /**
     * 优先取远程配置的值，若为空则从本地存储中取
     * 出错时返回内存中保存的值
     */
    public int getActiveFlag() {
        // For example, a remote "3" is saved through AdInfo and 3 is returned. An empty remote
        // value falls back to the stored int, or 0 if none is stored. A remote "abc" makes
        // parseInt throw, and the activeFlag field is returned. A remote value is not written to
        // that field.
        try {
            // 远程配置优先
            String value = AppConfigProvider.getInstance().getString(HexDecryptUtils.decrypt(new byte[]{}, 163));
            if (!TextUtils.isEmpty(value)) {
                int result = Integer.parseInt(value);
                AdInfo.getInstance().saveValue(result);
                return result;
            } else {
                return KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 63), 0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 237) + t);
            return activeFlag;
        }
    }

    public Application getApplication() {
        return application;
    }

    public void init() {

        /*
         * 若未初始过，开始初始流程。反之，结束操作
         */

        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 123));
        if (initialized) {
            return;
        }
        // The flag is set before loading, so a repeated call made during loading returns early.
        initialized = true;

        AnalyticsTracker.start();

        // 开启功能模块
        loadModules();

        // AdInfo initializes only after every module has been loaded.
        AdInfo.getInstance().init();
    }

    /**
     * 查询对应event的trigger状态
     */
    public boolean isQueryEventTrigger(String nativeevent) {
        return AdEvent.getInstance().getBooleanValue(nativeevent);
    }

    /**
     * Also called from the map overload of event with its copied map. A null map is replaced
     * before logging and before passing it to AdInfo.
     */
    public void keyBehaviorEvent(String event, HashMap<String, String> values) {
        if (values == null) {
            values = new HashMap<String, String>();
        }

        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 80),
                Base64DecryptUtils.decrypt(new byte[]{}, 113) + event + Base64DecryptUtils.decrypt(new byte[]{}, 5) + values);
        AdInfo.getInstance().event(event, values);
    }

    /**
     * Payment calls reach only the loaded modules, not AdInfo or AdEvent.
     */
    public void pay(double payPrice, double payPriceGross, int traffic) {
        List<SdkModule> plugins = this.plugins;
        for (SdkModule plugin : plugins) {
            plugin.pay(payPrice, payPriceGross, traffic);
        }
    }

    public void pay(double payPrice, String payProduct, int count, double subscriptionCycle, int subscriptionType) {
        List<SdkModule> plugins = this.plugins;
        for (SdkModule plugin : plugins) {
            plugin.pay(payPrice, payProduct, count, subscriptionCycle, subscriptionType);
        }
    }

    public int queryAdTypeDisPlayCount(String nativeevent) {
        return AdEvent.getInstance().getCount(nativeevent);
    }

    /**
     * 查询忽略adoutside后的adtype展示次数
     */
    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String nativeevent) {
        return AdEvent.getInstance().getIntValue(nativeevent);
    }

    /**
     * 查询trigger时间
     */
    public long queryEventTriggerNewTime(String nativeevent) {
        return AdEvent.getInstance().getLongValue(nativeevent);
    }

    /**
     * 添加额外监听事件
     */
    public void registerMonitorEvent(ArrayList<String> customEvents) {
        AdEvent.getInstance().setEventNames(customEvents);
    }

    /**
     * 直接保存flag值
     */
    public void setActiveFlag(int activeFlag) {
        // Stored in memory as the fallback for getActiveFlag and saved through AdInfo. A non-empty
        // remote value still takes priority when the flag is read.
        this.activeFlag = activeFlag;
        AdInfo.getInstance().saveValue(this.activeFlag);
    }

    /**
     * Replaces the AdEvent callback with the one given, in place of adding to it.
     */
    public void setAppointEventListener(AdEvent.EventCallback l) {
        AdEvent.getInstance().setCallback(l);
    }
}
