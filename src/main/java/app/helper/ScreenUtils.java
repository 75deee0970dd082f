package app.helper;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }
    
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }
}
