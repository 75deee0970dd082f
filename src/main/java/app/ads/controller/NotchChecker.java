/*
 * Base notch checker that reports no notch and turns the status-bar height into a one-edge inset
 * for the current rotation. Vendor subclasses override hasNotch, and CutoutUtils calls
 * getStatusBarInsets only after hasNotch returns true.
 */
package app.ads.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.InvocationTargetException;

public class NotchChecker {
    public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
        return false;
    }

    // Places the status bar height on the edge that matches the current display rotation.
    public final Rect getRotatedInsets(Context context, int stateBar) {
        // The service name is decrypted at call time; the result is cast to WindowManager, so it
        // must name that service.
        Object systemService = context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 157));
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        int displayState = defaultDisplay.getRotation();

        switch (displayState) {
            case Surface.ROTATION_0:
                return new Rect(0, stateBar, 0, 0);
            case Surface.ROTATION_90:
                return new Rect(stateBar, 0, 0, 0);
            case Surface.ROTATION_270:
                return new Rect(0, 0, stateBar, 0);
            // ROTATION_180 and any other value land here, giving all-zero insets.
            default:
                return new Rect(0, 0, 0, 0);
        }
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public Rect getStatusBarInsets(Context context) {
        int resourceId = context.getResources()
                .getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 197),
                Base64DecryptUtils.decrypt(new byte[]{}, 249),
                Base64DecryptUtils.decrypt(new byte[]{}, 42));
        // A non-positive resource id means the dimension was not found, so the height is 0 and the
        // rect is all zeros in every rotation.
        return getRotatedInsets(context, resourceId > 0 ? context.getResources().getDimensionPixelOffset(resourceId) : 0);
    }
}
