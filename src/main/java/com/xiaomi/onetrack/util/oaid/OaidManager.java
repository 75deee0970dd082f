/*
 * Finds and caches one device OAID per process through a lazily built singleton. Sources are tried
 * in order: the system OAID when EnvironmentInfo says it is available, then ServiceOaidHelper,
 * then ContentProviderOaidHelper. Once a non-empty value is cached, it is returned straight away.
 * Otherwise each call counts one attempt, and after MAX_FAILURES attempts no source is queried
 * again. A restricted environment gets an empty string, or an exception when debug logging is on.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.CommonUtils;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.helpers.ContentProviderOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.ServiceOaidHelper;

public class OaidManager {
    private static final String TAG = "";
    private static volatile OaidManager sInstance;
    private volatile String mOaid;
    private volatile boolean mInitialized;
    private final int MAX_FAILURES = 3;
    // Counts every lookup attempt, successful or not
    private volatile int mFailureCount = 0;

    public OaidManager() {
        mInitialized = false;
        mOaid = "";
    }

    /**
     * Double-checked locking: sInstance is volatile, so other threads see a fully built instance
     * once it is published.
     */
    public static OaidManager getInstance() {
        if (sInstance == null) {
            synchronized (OaidManager.class) {
                if (sInstance == null) {
                    sInstance = new OaidManager();
                }
            }
        }
        return sInstance;
    }

    private boolean isRetryExceeded() {
        return mFailureCount >= MAX_FAILURES;
    }

    public String getOaid(Context context) {
        synchronized (mOaid) {
            if (EnvironmentInfo.isRestricted(TAG)) {
                if (Logger2.debugEnabled) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 106));
                }
                Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 213));
                return "";
            }

            // The cache check comes before the retry limit, so a found value keeps being returned
            // whatever the count.
            if (mOaid != null && !mOaid.equals("")) {
                return mOaid;
            }
            // Example: three calls that each found nothing leave mFailureCount at 3, so the fourth
            // call returns the empty cached value without querying any source.
            if (isRetryExceeded()) {
                Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 106));
                return mOaid;
            }
            // When the system path is available, its result is returned as is and the helpers are
            // never tried, even if that result is empty.
            if (EnvironmentInfo.isSystemOaidAvailable()) {
                mOaid = CommonUtils.getSystemOaid(context);
                mFailureCount++;
                return mOaid;
            }

            ServiceOaidHelper oaidHelper = new ServiceOaidHelper();
            String oaid = oaidHelper.getOaid(context);
            if (oaid != null && !oaid.equals("")) {
                mOaid = oaid;
                mFailureCount++;
                return oaid;
            }

            // The content-provider helper runs only after the service helper gave null or an empty
            // string.
            ContentProviderOaidHelper contentProviderOaidHelper = new ContentProviderOaidHelper();
            String contentOaid = contentProviderOaidHelper.getOaid(context);
            if (contentOaid != null && !contentOaid.equals("")) {
                mOaid = contentOaid;
                mFailureCount++;
                return contentOaid;
            }

            // Nothing found: the attempt still counts, and mOaid keeps its previous value.
            mFailureCount++;
            return mOaid;
        }
    }
}
