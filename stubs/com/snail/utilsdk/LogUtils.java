// Stand-in for com.snail.utilsdk.LogUtils (a utility SDK that no registry serves): logs through android.util.Log.
package com.snail.utilsdk;

import android.util.Log;

public final class LogUtils {
  private LogUtils() {}

  public static boolean isDebug() {
    return true;
  }

  public static boolean isLoggable() {
    return true;
  }

  public static void log(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void d(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  /** Logs the two message parts joined. */
  public static void d(String tag, String msg, String msg2) {
    Log.d(tag, msg + msg2);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void w(String tag, String msg) {
    Log.w(tag, String.valueOf(msg));
  }

  /** Logs the two message parts joined. */
  public static void w(String tag, String msg, String msg2) {
    Log.w(tag, msg + msg2);
  }

  public static void e(String tag, String msg, Throwable tr) {
    Log.e(tag, String.valueOf(msg), tr);
  }
}
