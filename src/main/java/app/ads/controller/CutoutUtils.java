package app.ads.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public final class CutoutUtils {
    public static final CutoutUtils INSTANCE = new CutoutUtils();

    public final String getBrand() {
        return Build.BRAND;
    }

    // Picks the vendor-specific notch check for the device brand.
    @RequiresApi(Build.VERSION_CODES.O)
    public final NotchChecker getChecker() {
        String brand = getBrand().toUpperCase(Locale.ROOT);
        if (brand.equals(HexDecryptUtils.decrypt(new byte[]{}, 9))) {
            return new GanchanGoldChecker();
        } else if (brand.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50))) {
            return new ReflectionNotchChecker();
        } else if (brand.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6))) {
            return new AdManager();
        } else if (brand.equals(Base64DecryptUtils.decrypt(new byte[]{}, 163))) {
            return new CaptiverChecker();
        }
        return new NotchChecker();
    }

    public final Rect getVisibleFrame(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public final Rect getNotchInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        NotchChecker checker = getChecker();
        return checker.hasNotch(activity) ? checker.getStatusBarInsets(activity) : new Rect();
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public final Rect getCutoutRect(Activity activity) {
        DisplayCutout displayCutout = getDisplayCutout(activity);
        return displayCutout == null ? new Rect()
                : new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(),
                displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public final DisplayCutout getDisplayCutout(Activity activity) {
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        return rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
    }

    public static final boolean hasCutout(Activity activity) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return INSTANCE.getDisplayCutout(activity) != null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return INSTANCE.getChecker().hasNotch(activity);
        }
        return false;
    }

    // Visible display frame shrunk by the cutout or notch insets.
    public static final Rect getSafeInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Rect visibleFrame = INSTANCE.getVisibleFrame(activity);
        Rect cutoutInsets;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cutoutInsets = INSTANCE.getCutoutRect(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cutoutInsets = INSTANCE.getNotchInsets(activity);
        } else {
            cutoutInsets = new Rect(0, 0, 0, 0);
        }
        return new Rect(
                visibleFrame.left + cutoutInsets.left,
                visibleFrame.top + cutoutInsets.top,
                visibleFrame.right - cutoutInsets.right,
                visibleFrame.bottom - cutoutInsets.bottom
        );
    }
}
