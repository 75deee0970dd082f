package app.update.dialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class UpdateInfo {
    public String version;
    public String downloadUrl;
    public String md5;
    public boolean forceUpdate;
    public String notes;
    public String title;
    public int versionCode;
    public int fileSize;
    public int priority;
    public boolean dismissed;


    public UpdateInfo(HashMap<String, String> content) {
        if (null != content) {
            this.title = getValueOr(content, Base64DecryptUtils.decrypt(new byte[]{}, 117), "");
            this.version = getValueOr(content, Base64DecryptUtils.decrypt(new byte[]{}, 27), "");
            this.downloadUrl = getValueOr(content, Base64DecryptUtils.decrypt(new byte[]{}, 45), "");
            this.md5 = getValueOr(content, Base64DecryptUtils.decrypt(new byte[]{}, 119), "");
            this.notes = getValueOr(content, Base64DecryptUtils.decrypt(new byte[]{}, 100), "");
            this.versionCode = Integer.parseInt(getValueOr(content, HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 143)));
            this.fileSize = Integer.parseInt(getValueOr(content, HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 175)));
            this.priority = Integer.parseInt(getValueOr(content, Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 7)));
        }

    }

    public final String getValueOr(HashMap<String, String> content, String key, String defaultValue) {
        if (content.containsKey(key)) {
            return content.get(key);
        } else {
            return defaultValue;
        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDelayMillis(long delayMillis) {
    }

    public String getVersion() {
        return version;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getPriority() {
        return priority;
    }
}
