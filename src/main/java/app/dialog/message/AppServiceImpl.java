/*
 * Implements ServiceContract by forwarding calls to the AdManager and AccountApi singletons, and
 * to AbstractSdk for preferences. AdManager calls check for a null instance. refresh,
 * setDebugEnabled and logEvent also catch any Throwable and log an error instead of throwing.
 */
package app.dialog.message;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.razerdp.annotations.modules.ServiceImpl;

import app.core.support.ui.ServiceContract;
import app.core.support.ui.service.model.EventRecord;
import app.core.support.ui.service.model.cache.CacheData;
import app.core.support.ui.util.Logger2;

@ServiceImpl
public class AppServiceImpl implements ServiceContract {

    @Override
    public void refresh() {
        try {
            AdManager instance = AdManager.getInstance();
            if (instance != null) instance.reload();
        } catch (Throwable throwable) {
            // Catching here keeps a reload failure from reaching the caller of refresh.
            Logger2.logError(HexDecryptUtils.decrypt(new byte[] {  }, 208), HexDecryptUtils.decrypt(new byte[] {  }, 120));
        }
    }


    @Override
    public void initialize(Context context) throws InterruptedException {
        // Unlike refresh, nothing is caught here, so any exception from init reaches the caller.
        AdManager instance = AdManager.getInstance();
        if (instance != null) instance.init(context);

        // This error-level log runs even when no AdManager instance exists.
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {  }, 140), Base64DecryptUtils.decrypt(new byte[] {  }, 24));

    }

    @Override
    public String loadPreference(String userName) {
        return AbstractSdk.getPreference(userName);
    }


    @Override
    public void bindCache(CacheData cacheData) {
        // A null cache is ignored, so the cache already set on AccountApi stays in place.
        if (cacheData == null) return;
        AccountApi.getInstance().setCache(cacheData);
    }

    @Override
    public int getPageCount() {
        // Reads the public pageCount field directly, and here the AccountApi instance is not
        // null-checked.
        return AccountApi.getInstance().pageCount;
    }

    @Override
    public void flush() {
        AdManager instance = AdManager.getInstance();
        if (instance != null) instance.show();
    }

    @Override
    public void setPageLimit(int period) {
        AccountApi.getInstance().updatePageLimit(period, null);
    }

    @Override
    public void setDebugEnabled(boolean alias) {
        try {
            AdManager instance = AdManager.getInstance();
            if (instance != null) instance.setDebugEnabled(alias);
        } catch (Throwable throwable) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[] {  }, 172), HexDecryptUtils.decrypt(new byte[] {  }, 209));
        }
    }

    @Override
    public void logEvent(String content, String eventType, EventRecord event) {
        try {
            AccountApi instance = AccountApi.getInstance();
            // Among the AccountApi calls, only this one guards against a null instance.
            if (instance != null) instance.recordEvent(content, eventType, event);
        } catch (Throwable throwable) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {  }, 95), HexDecryptUtils.decrypt(new byte[] {  }, 225));
        }
    }
}
