/*
 * Instantiates startup modules by class name, runs each one's init with the application, and
 * signals completion through a one-shot callback. init runs once and loads every class named in
 * initClassNames. If any names were listed, it reports stage 2 five seconds later on the main
 * handler; otherwise it reports stage 1 at once. reportStage logs the stage and, when a
 * FinishCallback is set, posts it to the main thread.
 */
package app.startup.init;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.cache.disk.file.setup.AppContextHolder;
import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;

public class StartupManager extends AdInstance {

    /**
     * Only the names present in this list when init runs are loaded.
     */
    public final static List<String> initClassNames = new ArrayList<>();

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 92);
    }

    public static StartupManager getManager() {
        return (StartupManager) getInstance(StartupManager.class);
    }

    /**
     * Holds only the modules whose init returned true.
     */
    public final List<Initializer> initializers = new ArrayList<>();

    public boolean initialized = false;

    public final void loadInitializers() {
        for (String initClassName : initClassNames) {
            loadInitializer(initClassName);
        }
    }

    /**
     * Returns true once the class is instantiated and its init has run, even if init returned
     * false. A null name, a class not extending Initializer, or any exception from lookup, the
     * no-argument constructor or init gives false.
     */
    public final boolean loadInitializer(String initClassName) {
        if (initClassName == null) {
            return false;
        }
        try {
            Class<Initializer> initializerClass = Initializer.class;
            Class<?> initClass = Class.forName(initClassName);
            if (!initializerClass.isAssignableFrom(initClass)) {
                return false;
            }
            Initializer initializer = (Initializer) initClass.newInstance();
            Application app = AppContextHolder.getInstance().getApplication();
            boolean startResult = initializer.init(app);
            if (startResult) {
                initializers.add(initializer);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void init() {
        if (initialized) {
            // 已经初始化过
            return;
        }
        // Set before loading, so any later call returns early.
        initialized = true;
        // 开始反射初始化
        loadInitializers();
        // 至少要有一个模块的 add 才进行后续阶段触发处理
        if (initClassNames.size() > 0) {
            // 延时触发 stage
            scheduleDelayedStart();
        } else {
            // The check counts listed names, not successful modules, so a list whose classes all
            // fail still waits for stage 2.
            reportStage(1);
        }
    }

    public void scheduleDelayedStart() {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportStage(2);
            }
        }, 5000);
    }

    public FinishCallback finishCallback = null;

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void reportStage(int stage) {
        String stageStr = Base64DecryptUtils.decrypt(new byte[]{}, 188) + stage;
        String key = HexDecryptUtils.decrypt(new byte[]{}, 133);
        Logger2.log(key, stageStr);
        // Without a callback nothing is posted, so a callback set after this stage never fires;
        // with an empty list this stage comes from inside init.
        if (finishCallback != null) {
            if (stage == 2) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 109));
            }
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Read at run time, so a callback replaced between post and run is the one
                    // called; clearing it makes each callback fire at most once.
                    FinishCallback back = finishCallback;
                    if (back != null) {
                        back.onFinish();
                        finishCallback = null;
                    }
                }
            });
        }
    }

    public interface StartupHook {
    }

    public interface FinishCallback {
        void onFinish();
    }
}
