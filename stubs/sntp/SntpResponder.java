// Stands in for a network time server, for tries and tests: a small SNTP server (RFC 4330) on 127.0.0.1
// (a given port, or a free one for 0) that answers with its own clock plus a settable offset.
package sntp;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpResponder implements Closeable {
  /** Seconds from 1900 (NTP's epoch) to 1970. */
  private static final long SECONDS_1900_TO_1970 = 2208988800L;
  private final DatagramSocket socket;
  private volatile long offsetMs;

  public SntpResponder(int port) throws IOException {
    socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(this::serve, "sntp-responder");
    thread.setDaemon(true);
    thread.start();
  }

  public int getPort() {
    return socket.getLocalPort();
  }

  /** How far the answered clock runs ahead of this machine's (negative: behind). */
  public void setOffsetMs(long offsetMs) {
    this.offsetMs = offsetMs;
  }

  private void serve() {
    byte[] in = new byte[48];
    while (!socket.isClosed()) {
      try {
        DatagramPacket request = new DatagramPacket(in, in.length);
        socket.receive(request);
        long received = System.currentTimeMillis() + offsetMs;
        byte[] out = new byte[48];
        out[0] = (byte) ((in[0] & 0x38) | 4); // leap 0, the client's version, mode 4 (server)
        out[1] = 1; // stratum 1: a reference clock
        System.arraycopy(in, 40, out, 24, 8); // originate = the client's transmit time
        // The reference timestamp gets the receive time, where RFC 4330 means the time the clock
        // was last set; root delay, root dispersion and reference identifier stay zero.
        writeTime(out, 16, received);
        writeTime(out, 32, received);
        writeTime(out, 40, System.currentTimeMillis() + offsetMs);
        socket.send(new DatagramPacket(out, out.length, request.getSocketAddress()));
      } catch (IOException e) {
        // closed, or a failed answer: the loop goes on while the socket is open
      }
    }
  }

  private static void writeTime(byte[] buf, int off, long timeMs) {
    long seconds = timeMs / 1000 + SECONDS_1900_TO_1970;
    long fraction = (timeMs % 1000) * 0x100000000L / 1000;
    for (int i = 0; i < 4; i++) {
      buf[off + i] = (byte) (seconds >> (24 - 8 * i));
      buf[off + 4 + i] = (byte) (fraction >> (24 - 8 * i));
    }
  }

  @Override
  public void close() {
    socket.close();
  }
}
