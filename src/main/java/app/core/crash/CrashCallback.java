package app.core.crash;

import com.talbeto.analytics.AnalyticsDispatcher;
import com.uc.crashsdk.export.ICrashClient;

import java.io.File;
import java.util.HashMap;

/**
 * Hands each crash log the crash SDK writes to the analytics adapters.
 */
public class CrashCallback implements ICrashClient {

    @Override
    public void onLogGenerated(File file, String logType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", file == null ? "" : file.getAbsolutePath());
        AnalyticsDispatcher.getInstance().crashUpload(logType, params);
    }
}
