package app.data.model;

import android.app.Application;

/**
 * 模块实现Application级别的初始化接口
 */
public abstract class ApplicationInitializer {

    /**
     * 初始化，入口
     *
     * @param application context
     */
    public abstract boolean init(Application application);
}
