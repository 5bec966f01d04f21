// Stand-in for com.snail.utilsdk.NetTimeUtils (a utility SDK that no registry serves): its network time
// request asks the first configured time server (unnamed.NtpServerConfig) over SNTP on a worker thread.
package com.snail.utilsdk;

import android.content.Context;

import java.io.IOException;

import unnamed.NetTimeCallback;
import unnamed.NtpClient;
import unnamed.NtpServerConfig;

public final class NetTimeUtils {
  private NetTimeUtils() {}

  /** Tells callback the network time, or its failure (also when no server is configured). */
  public static void requestNetTime(Context context, final NetTimeCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        String[] servers = NtpServerConfig.SERVERS;
        try {
          if (servers == null || servers.length == 0) {
            throw new IOException("no time server configured");
          }
          callback.onSuccess(NtpClient.query(servers[0]));
        } catch (IOException e) {
          LogUtils.w("NetTimeUtils", "net time failed: ", String.valueOf(e));
          callback.onFailure();
        }
      }
    }, "net-time").start();
  }
}
