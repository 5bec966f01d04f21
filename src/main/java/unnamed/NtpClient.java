/*
 * A lazy singleton whose requestTime starts a new thread for each request. That thread runs query,
 * a blocking one-shot UDP exchange, and reports the result to NtpTimeSync. query converts the
 * server's receive and transmit stamps to Unix milliseconds and applies the clock offset to the
 * local receive time.
 */
package unnamed;

import com.snail.utilsdk.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * An SNTP client (RFC 4330). requestTime asks a server on a worker thread and hands the result to
 * NtpTimeSync: the time to updateNtpTime, a failure to postSyncTask (which retries).
 */
public class NtpClient {

    private static final int NTP_PORT = 123;
    private static final int TIMEOUT_MS = 5000;
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private static NtpClient instance;

    public static synchronized NtpClient getInstance() {
        if (instance == null) {
            instance = new NtpClient();
        }
        return instance;
    }

    public void requestTime(final String server) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NtpTimeSync sync = NtpTimeSync.getInstance();
                try {
                    sync.updateNtpTime(query(server));
                } catch (IOException e) {
                    // A silent server times out after 5 s with a SocketTimeoutException, which is
                    // an IOException, so it also leads to a retry.
                    LogUtils.w("Ntp", "time request to " + server + " failed: ", String.valueOf(e));
                    sync.postSyncTask();
                }
            }
        }, "ntp-client").start();
    }

    /**
     * Asks server ("host" or "host:port") for the time and returns it in ms since 1970, corrected
     * by half the round trip.
     */
    public static long query(String server) throws IOException {
        String host = server;
        int port = NTP_PORT;
        // "host:124" is split into host and port 124; a string without a colon, or one starting
        // with a colon, keeps port 123.
        int colon = server.lastIndexOf(':');
        if (colon > 0) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.connect(InetAddress.getByName(host), port);
            byte[] buf = new byte[48];
            buf[0] = 0x1b; // leap 0, version 3, mode 3 (client)
            long requestTime = System.currentTimeMillis();
            writeTime(buf, 40, requestTime);
            socket.send(new DatagramPacket(buf, buf.length));
            // The reply overwrites the request buffer, which is why the send time was kept in a
            // local variable.
            DatagramPacket response = new DatagramPacket(buf, buf.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            // Mode 4 is server and mode 5 is broadcast; any other mode, or a reply shorter than 48
            // bytes, is rejected.
            int mode = buf[0] & 0x7;
            if (response.getLength() < 48 || (mode != 4 && mode != 5)) {
                throw new IOException("not an SNTP answer");
            }
            long receiveTime = readTime(buf, 32);
            long transmitTime = readTime(buf, 40);
            // For example, sent at 1000, server stamps 1510 and 1520, received at 1030: offset =
            // (510 + 490) / 2 = 500, so the result is 1030 + 500 = 1530.
            long offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            return responseTime + offset;
        }
    }

    private static long readTime(byte[] buf, int off) {
        long seconds = read32(buf, off);
        long fraction = read32(buf, off + 4);
        // The 32-bit fraction is scaled to milliseconds; for example, 0x80000000 gives 500.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static long read32(byte[] buf, int off) {
        // Masking with 0xffL stops signed bytes from sign-extending, so the result is an unsigned
        // 32-bit value held in a long.
        return ((buf[off] & 0xffL) << 24) | ((buf[off + 1] & 0xffL) << 16)
                | ((buf[off + 2] & 0xffL) << 8) | (buf[off + 3] & 0xffL);
    }

    private static void writeTime(byte[] buf, int off, long timeMs) {
        long seconds = timeMs / 1000 + SECONDS_1900_TO_1970;
        // The inverse of readTime's fraction; for example, 250 ms becomes 0x40000000.
        long fraction = (timeMs % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            // Written big-endian, high byte first; each cast keeps the low 8 bits of the shifted
            // value.
            buf[off + i] = (byte) (seconds >> (24 - 8 * i));
            buf[off + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
