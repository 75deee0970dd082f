package app.ouid.base.common.impl.support;

import android.content.Context;

import app.ouid.provider.ProviderQuery;

/**
 * The id SDK's back end: the device's id provider, asked through {@link ProviderQuery}.
 */
public class AbstractSdk {

    public static final class ProxyHandler {
        public static final ProxyHandler instance = new ProxyHandler();

        public boolean checkReady(Context context) {
            return getValue(context, "OUID") != null;
        }

        // "OUID" is the provider's first id type.
        public String getValue(Context context, String key) {
            return new ProviderQuery(context).queryValue("OUID".equals(key) ? 0 : -1, context.getPackageName());
        }
    }
}
