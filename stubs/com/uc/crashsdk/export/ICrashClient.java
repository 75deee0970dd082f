// Stand-in for the UC crash SDK's client callback (com.uc.crashsdk.export.ICrashClient); the SDK is not served.
package com.uc.crashsdk.export;

import java.io.File;

public interface ICrashClient {
    void onLogGenerated(File file, String logType);
}
