package app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.core.support.ui.util.Logger2;
import app.config.remote2.DomConfigReader;
import app.cache.disk.file.setup.AppContextHolder;

public class AppHelper {
    
    /**
     * 读取配置开关并记录结果
     */
    public static boolean verify() {
        boolean verify = hasConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 150));
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 76) + verify);
        return verify;
    }

    /**
     * 休眠指定毫秒数
     */
    public static void pause(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 从配置中读取int类型的值
     */
    public static int readIntConfig(String key) {
        DomConfigReader reader = AppContextHolder.getInstance().getConfigReader();
        if (reader == null) {
            String configStr = readXmlValue(Base64DecryptUtils.decrypt(new byte[]{}, 4));
            if (configStr != null && configStr.length() > 0) {
                reader = DomConfigReader.fromXml(configStr);
            }
        }
        if (reader != null) {
            String value = reader.getValueOrDefault(key, "");
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 161) + key + Base64DecryptUtils.decrypt(new byte[]{}, 33) + value);
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Integer.parseInt(value);
                } catch (Exception e) {
                    return -1;
                }
            } else {
                return -1;
            }
        }
        return -1;
    }
    
    /**
     * 结束所有任务和进程并退出应用
     */
    public static void exitApp(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 112));
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 59) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 236) + appProcessInfo.processName);
            if (appProcessInfo.pid != Process.myPid()) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 170) + appProcessInfo.processName);
                Process.killProcess(appProcessInfo.pid);
            }
        }
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 从本地XML文件中读取指定标签的文本
     */
    public static String readXmlValue(String key) {
        String cache = AppContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 182);
        File adrF = new File(cache);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE以防外部实体注入；解析器不支持该特性时忽略
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
        }
        String lineStr = null;
        try {
            FileInputStream fis = new FileInputStream(adrF);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(fis);
            Element root = dom.getDocumentElement();
            NodeList servers = root.getElementsByTagName(key);
            Element web1 = (Element) servers.item(0);
            if (web1 != null) {
                lineStr = web1.getTextContent();
            }
        } catch (Exception e) {
        }
        return lineStr;
    }
    
    /**
     * 读取配置开关并记录结果
     */
    public static boolean checkEnvironment() {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 232);
        boolean hasConfig = AppHelper.hasConfigValue(key);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 16) + hasConfig);
        return hasConfig;
    }
    
    /**
     * 配置值不为0时返回true
     */
    public static boolean hasConfigValue(String key) {
        return readIntConfig(key) != 0;
    }
}
