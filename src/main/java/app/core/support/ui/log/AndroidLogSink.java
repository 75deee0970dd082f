/*
 * Writes log records to the Android system log: each call is filtered, may get the caller's
 * location prepended, and is sent at the level matching its priority. The static allowedTags map
 * is shared by all instances, and forceLog starts true, so by default every non-empty tag passes.
 */
package app.core.support.ui.log;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.List;

public class AndroidLogSink implements LogSink {

    public static HashMap<String, String> allowedTags = new HashMap<>();

    /**
     * Keys form the allow set and values are always empty strings; a null or empty list adds
     * nothing and a repeated tag just overwrites its entry.
     */
    public static void addAllowedTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                allowedTags.put(tag, "");
            }
        }
    }

    public boolean forceLog = true;

    public String prefix = HexDecryptUtils.decrypt(new byte[]{}, 137);

    public String tag = Base64DecryptUtils.decrypt(new byte[]{}, 173);

    @Override
    public void print(int priority, String tag, String msg, Throwable tr) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // tags longer than 23 bytes are replaced on API 25 and below
        if (Build.VERSION.SDK_INT <= 25 && tag.getBytes().length > 23) {
            tag = Base64DecryptUtils.decrypt(new byte[]{}, 98);
        }
        // flag tests this sink's own tag field rather than the incoming tag, and it alone enables
        // the caller prefix below.
        boolean flag = android.util.Log.isLoggable(this.tag, priority);
        boolean innerLoggable = android.util.Log.isLoggable(tag, priority);
        // A record is dropped only when its tag is not allowed and forceLog, flag and
        // innerLoggable are all false, so while forceLog is true the allow list has no effect.
        if (allowedTags != null && !allowedTags.containsKey(tag) && !(forceLog || flag || innerLoggable)) {
            return;
        }
        if (flag) {
            // prefix the message with the caller's class, method and line
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[5];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            int lineNumber = stackTraceElement.getLineNumber();
            msg = className.substring(className.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 234)) + 1) + HexDecryptUtils.decrypt(new byte[]{}, 254) + methodName + HexDecryptUtils.decrypt(new byte[]{}, 78) + lineNumber + Base64DecryptUtils.decrypt(new byte[]{}, 187) + msg;
        }
        // The prefix is added only after filtering, so the allow list and isLoggable checks see
        // the bare tag.
        tag = prefix + tag;
        switch (priority) {
            case 2:
                android.util.Log.v(tag, msg, tr);
                break;
            case 3:
                android.util.Log.d(tag, msg, tr);
                break;
            case 4:
                android.util.Log.i(tag, msg, tr);
                break;
            case 5:
                android.util.Log.w(tag, msg, tr);
                break;
            case 6:
                android.util.Log.e(tag, msg, tr);
                break;
            // Priorities 2 to 6 equal Log.VERBOSE to Log.ERROR; any other value goes out at info
            // level and the throwable is dropped.
            default:
                android.util.Log.i(tag, msg);
        }
    }

    public void setForceLog(boolean isForce) {
        this.forceLog = isForce;
    }

}
