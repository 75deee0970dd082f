/*
 * Base for components that set themselves up from an Android Context, with separate first and
 * repeated setup steps.
 */
package app.cache.lifecycle;

import android.content.Context;

public abstract class Initializer {

    public boolean isExecInit; // 标记是否已初始化
    public boolean isExecReInit; // 标记是否已重新初始化

    public abstract void init(Context context); // 初始化

    public abstract void reInit(Context context); // 重新初始化

}
