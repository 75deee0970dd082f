package com.xiaomi.gamecenter.channel.apkdigest.zip;

/** The APK's zip or signing-block structure is not as expected. */
public class DigestException extends Exception {
    public DigestException(String message) {
        super(message);
    }
}
