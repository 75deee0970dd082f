package app.core.support.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.TimeZone;

/** The clock is set by the NTP server the setting names (a local stand-in). */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void syncTimeTakesTheServersTime() throws Exception {
        DatagramSocket server;
        try {
            // Port 123 may be privileged or already in use on the host running the tests.
            server = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 123));
        } catch (Exception e) {
            // assumeNoException throws to mark the test skipped; the return only lets the compiler
            // see server as definitely assigned.
            Assume.assumeNoException("port 123 not free here", e);
            return;
        }
        try {
            Context context = RuntimeEnvironment.getApplication();
            PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
            // Robolectric's package info may have no metadata bundle, so one is created to let
            // putString succeed.
            if (info.applicationInfo.metaData == null) {
                info.applicationInfo.metaData = new Bundle();
            }
            info.applicationInfo.metaData.putString(TimeUtils.META_NTP_SERVER, "127.0.0.1");

            // syncTime returns before any reply exists, so the exchange finishes asynchronously
            // and the polling loop below waits for it.
            TimeUtils.now().syncTime();

            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            server.setSoTimeout(5000);
            server.receive(request);
            byte[] reply = new byte[48];
            reply[0] = 0x1C; // leap 0, version 3, mode 4 (server)
            reply[1] = 1;    // stratum
            // Bytes 40 to 47 of a client request are its transmit timestamp. A server echoes them
            // as the originate timestamp at offset 24, which lets the client match the reply to
            // its request.
            System.arraycopy(buffer, 40, reply, 24, 8);
            // NTP counts seconds from 1900, so the 2208988800-second gap to the Unix epoch is
            // added to the Unix time.
            long seconds = 1893456000L + 2208988800L; // 2030-01-01 UTC
            // Offsets 32 and 40 are the receive and transmit timestamps. Only their big-endian
            // seconds words are written, and the fraction bytes stay zero.
            for (int offset : new int[]{32, 40}) {
                reply[offset] = (byte) (seconds >> 24);
                reply[offset + 1] = (byte) (seconds >> 16);
                reply[offset + 2] = (byte) (seconds >> 8);
                reply[offset + 3] = (byte) seconds;
            }
            server.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));

            // Polls isNetworkAvailable for up to 50 rounds of 100 ms, about 5 seconds; if it never
            // turns true, the year check below fails.
            for (int i = 0; i < 50 && !TimeUtils.now().isNetworkAvailable; i++) {
                Thread.sleep(100);
            }
            // A UTC calendar keeps the year from depending on the host's zone. At midnight on 1
            // January UTC, a zone such as UTC−5 would still read the year before.
            Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            date.setTime(TimeUtils.now().currentDate());
            assertEquals(2030, date.get(Calendar.YEAR));
        } finally {
            server.close();
        }
    }
}
