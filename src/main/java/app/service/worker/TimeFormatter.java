/*
 * Splits a count of seconds into hours, minutes and seconds and joins them with decrypted unit
 * labels, with no zero-padding.
 */
package app.service.worker;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TimeFormatter {
    public static String formatDuration(int duration) {
        int hour;
        int minute;
        int second;
        // This is the remainder after whole hours; for example, 3725 gives 125, which yields 1
        // hour, 2 minutes and 5 seconds.
        int minusHour = duration % 3600;
        if (duration >= 3600) {
            hour = duration / 3600;
            if (minusHour != 0) {
                if (minusHour >= 60) {
                    minute = minusHour / 60;
                    second = minusHour % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    // Less than a minute is left over; for example, 3630 gives 1 hour, 0 minutes
                    // and 30 seconds.
                    second = minusHour;
                    minute = 0;
                }
            } else {
                second = 0;
                minute = 0;
            }
        } else {
            // Under an hour, only minutes and seconds are split; for example, 125 gives 0, 2 and
            // 5.
            hour = 0;
            minute = duration / 60;
            second = duration % 60;
            if (second == 0) {
                second = 0;
            }
        }
        // Each part prints as a plain number, so 5 seconds appears as 5, not 05.
        return hour + Base64DecryptUtils.decrypt(new byte[] {  }, 131) + minute +
                HexDecryptUtils.decrypt(new byte[] {  }, 163)
                + second + Base64DecryptUtils.decrypt(new byte[] {  }, 155);
    }
}
