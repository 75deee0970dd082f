/*
 * Works out which distribution channel the installed app came from and caches it in this shared
 * instance, which getReader fetches from the AdInstance registry. getChannel tries HumeSDK first,
 * then TurboHelper, then the channel stored in the APK file at the app's sourceDir, and keeps the
 * first non-empty answer. Each source drops a trailing "_<integer>" suffix from what it returns
 * and keeps the full value in rawChannel, which getApkChannel hands out after running getChannel.
 */
package channel.reader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;

import java.io.File;

import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.Logger2;
import app.packer.channel.reader.ApkChannelReader;

public class ChannelReader extends AdInstance {

    /**
     * Channel after suffix stripping; null means getChannel has not run yet, and an empty result
     * is cached just like a real one.
     */
    public String channel = null;
    /**
     * Full channel as last stored by whichever parser accepted a value; getApkChannel turns a
     * still-null or empty value into an empty string.
     */
    public String rawChannel = null;

    /**
     * Returns the installed APK path from ApplicationInfo, or null when the info is missing or
     * reading it throws.
     */
    public static String getSourceDir(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ChannelReader getReader() {
        return (ChannelReader) AdInstance.getInstance(ChannelReader.class);
    }

    /**
     * Gives an empty string when no APK path is available, otherwise whatever parseChannelFile
     * extracts from that file.
     */
    public final String getChannelFromApk(Context context) {
        String sourceDir = getSourceDir(context);
        if (sourceDir != null) {
            return parseChannelFile(new File(sourceDir));
        }
        return "";
    }

    public String getApkChannel(Context context) {
        // getChannel fills rawChannel as a side effect; setting it to empty afterward stops later
        // calls from running the lookups again.
        if (null == rawChannel) {
            getChannel(context);
            if (TextUtils.isEmpty(rawChannel)) {
                rawChannel = "";
            }
        }
        return rawChannel;
    }

    public final String parseChannelFile(File file) {
        String channel = "";
        try {
            channel = ApkChannelReader.readChannel(file);
            // The fallback reader is tried only when the primary one returns null, not when it
            // returns an empty string.
            if (null == channel) {
                channel = ApkChannelReader.readFallbackChannel(file);
            }
            if (TextUtils.isEmpty(channel)) return "";
            // Values of ten or more characters are rejected, so an accepted APK channel has at
            // most nine.
            if (channel.length() >= 10) {
                return "";
            }
            rawChannel = channel;
            // A two-part value whose second part parses as an int is cut to its prefix: "abc_12"
            // returns "abc" while rawChannel keeps "abc_12"; "a_b" and "a_1_2" come back whole,
            // and since split drops trailing empties, "abc_" is also returned whole.
            if (channel.contains("_")) {
                String[] split = channel.split("_");
                if (split.length == 2) {
                    try {
                        Integer.parseInt(split[1]);
                        return channel.split("_")[0];
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return channel;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return channel;
    }

    public final String getKuaishouChannel(Context context) {
        String channel = "";
        if (context != null) {
            try {
                channel = TurboHelper.getChannel(context);
                if (TextUtils.isEmpty(channel)) return "";
                if (channel.length() > 0) {
                    // Over 30 characters yields a marker value instead of a channel, and
                    // rawChannel is left as it was.
                    if (channel.length() > 30) {
                        return "error_kuaishou";
                    }
                    rawChannel = channel;
                    if (channel.contains("_")) {
                        String[] split = channel.split("_");
                        if (split.length == 2) {
                            try {
                                Integer.parseInt(split[1]);
                                return channel.split("_")[0];
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return channel;
    }


    /**
     * Each later source runs only while the result is still empty, so the first non-empty answer
     * wins; the chain runs once per instance because even an empty result is cached.
     */
    public String getChannel(Context context) {
        if (channel == null) {
            channel = getCsjChannel(context);
            Logger2.log("","csj_channel: "+channel);
            if (TextUtils.isEmpty(channel)) {
                channel = getKuaishouChannel(context);
            }

            Logger2.log("","kuaishou_channel: "+channel);

            if (TextUtils.isEmpty(channel)) {
                channel = getChannelFromApk(context);
            }


            Logger2.log("","gdt_channel: "+channel);

            // The literal text "null" counts as no channel.
            if (!TextUtils.isEmpty(channel) && "null".equals(channel)) {
                channel = "";
            }
            if (TextUtils.isEmpty(channel)) {
                channel = "";
            }
        }
        Logger2.log("","channel: "+channel);

        return channel;
    }

    //获取csj的渠道
    public final String getCsjChannel(Context context) {
        String channel = "";
        if (context != null) {
            try {
                channel = HumeSDK.getChannel(context);
                if (TextUtils.isEmpty(channel)) return "";
                if (channel.length() > 0) {
                    // Same length limit and suffix stripping as the TurboHelper path, but with its
                    // own error marker.
                    if (channel.length() > 30) {
                        return "error_csj";
                    }
                    rawChannel = channel;
                    if (channel.contains("_")) {
                        String[] split = channel.split("_");
                        if (split.length == 2) {
                            try {
                                Integer.parseInt(split[1]);
                                return channel.split("_")[0];
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return channel;
    }
}
