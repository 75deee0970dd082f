/*
 * Makes one UDP query to an NTP server per requestTime call and estimates how far the local clock
 * is from the server's. requestTime builds a 48-byte client packet and stamps the local send time
 * with writeTimestamp. The same buffer then receives the reply, which is decoded with
 * readTimestamp and readUnsignedInt and checked by validatePacket. Only a valid reply updates the
 * fields, pairing a corrected wall time with the elapsedRealtime reading taken when the reply
 * arrived. On any failure the method returns false and the fields keep their earlier values.
 */
package app.core.support.ui.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class NtpClient {
    /**
     * baseTime is the corrected wall time in ms at the response, baseElapsed is the
     * elapsedRealtime value at that same moment, and timeOffset is the estimated
     * server-minus-local offset in ms.
     */
    public long baseTime;
    public long baseElapsed;
    public long timeOffset;

    public static class NtpException extends Exception {
        public NtpException(String msg) {
            super(msg);
        }
    }

    public long getTimeOffset() {
        return this.timeOffset;
    }

    public long getBaseTime() {
        return this.baseTime;
    }

    public long getBaseElapsed() {
        return this.baseElapsed;
    }

    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        boolean success = false;
        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            // The timeout is in ms. If no reply arrives in time, receive throws, and the catch
            // below makes the method return false.
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            // leap indicator 0, version 3, mode 3 (client)
            buffer[0] = 27;
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);
            // The response shares the request buffer, so every read below sees only the server's
            // bytes.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.send(request);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The arrival time is derived from monotonic ticks, so a wall-clock change during the
            // exchange does not skew it. For example, a request time of 1000000 with 40 ticks
            // elapsed gives 1000040.
            long responseTime = requestTime + (responseTicks - requestTicks);
            // In the first byte, the leap indicator is bits 7 and 6 and the mode is bits 2 to 0.
            byte leap = (byte) ((buffer[0] >> 6) & 3);
            byte mode = (byte) (buffer[0] & 7);
            int stratum = buffer[1] & 255;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            validatePacket(leap, mode, stratum, transmitTime);
            // The elapsed time minus the server's processing time gives the round trip. For
            // example, 100 ms elapsed with receive 5000 and transmit 5010 gives 90.
            long roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            // Originate 1000, receive 1600, transmit 1610 and response 1100 give ((600) + (510)) /
            // 2 = 555.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            Logger2.log(TimeUtils.TAG,HexDecryptUtils.decrypt(new byte[]{}, 72) + address.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 123) + roundTripTime);
            Logger2.log(TimeUtils.TAG,Base64DecryptUtils.decrypt(new byte[]{}, 114) + roundTripTime + HexDecryptUtils.decrypt(new byte[]{}, 44) + clockOffset + HexDecryptUtils.decrypt(new byte[]{}, 39));
            // This is reached only after validatePacket passes, since any exception jumps past
            // these assignments.
            this.timeOffset = clockOffset;
            this.baseTime = responseTime + clockOffset;
            this.baseElapsed = responseTicks;
            success = true;
        } catch (Exception e) {
            Logger2.log(TimeUtils.TAG,HexDecryptUtils.decrypt(new byte[]{}, 173) + host + Base64DecryptUtils.decrypt(new byte[]{}, 153) + e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return success;
    }

    /**
     * Writes the NTP 64-bit format: big-endian seconds since 1900, then a 32-bit fraction. A time
     * of 0 writes eight zero bytes, which readTimestamp maps back to 0.
     */
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        long seconds = time / 1000;
        long milliseconds = time - (1000 * seconds);
        // seconds between 1900 (NTP epoch) and 1970 (Unix epoch)
        long seconds2 = seconds + 2208988800L;
        int i = offset + 1;
        buffer[offset] = (byte) (seconds2 >> 24);
        int i2 = i + 1;
        buffer[i] = (byte) (seconds2 >> 16);
        int i3 = i2 + 1;
        buffer[i2] = (byte) (seconds2 >> 8);
        int i4 = i3 + 1;
        buffer[i3] = (byte) (seconds2 >> 0);
        // The fraction is ms × 2^32 / 1000, so 500 ms gives 2147483648. Only its top three bytes
        // are stored.
        long fractionBits = (4294967296L * milliseconds) / 1000;
        int i5 = i4 + 1;
        buffer[i4] = (byte) (fractionBits >> 24);
        int i6 = i5 + 1;
        buffer[i5] = (byte) (fractionBits >> 16);
        int i7 = i6 + 1;
        buffer[i6] = (byte) (fractionBits >> 8);
        // lowest fraction byte is filled with random noise
        buffer[i7] = (byte) (int) (Math.random() * 255.0d);
    }

    /**
     * This is the inverse of writeTimestamp, and all-zero bytes return 0. For example, seconds
     * 2208988801 with fraction 2^31 gives 1000 + 500 = 1500 ms.
     */
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000) / 4294967296L);
    }

    public final long readUnsignedInt(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        // Each signed byte is mapped to the range 0 to 255; for example, -1 becomes 127 + 128 =
        // 255. The assembled value, at most 2^32 − 1, fits in a long.
        long i0 = (b0 & 128) == 128 ? (b0 & Byte.MAX_VALUE) + 128 : b0;
        long i1 = (b1 & 128) == 128 ? (b1 & Byte.MAX_VALUE) + 128 : b1;
        long i2 = (b2 & 128) == 128 ? (b2 & Byte.MAX_VALUE) + 128 : b2;
        long i3 = (b3 & 128) == 128 ? (b3 & Byte.MAX_VALUE) + 128 : b3;
        return (i0 << 24) + (i1 << 16) + (i2 << 8) + i3;
    }

    /**
     * Rejects a reply whose leap indicator is 3, whose mode is neither 4 (server) nor 5
     * (broadcast), whose stratum is 0 or above 15, or whose transmit timestamp is zero.
     */
    public static void validatePacket(byte leap, byte mode, int stratum, long transmitTime) throws NtpException {
        if (leap == 3) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 245));
        } else if (mode != 4 && mode != 5) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 128) + ((int) mode));
        } else if (stratum == 0 || stratum > 15) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 161) + stratum);
        } else if (transmitTime == 0) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 190));
        }
    }
}
