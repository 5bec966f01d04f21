// Stand-in for com.snail.utilsdk.LogUtil (a utility SDK that no registry serves): logs through android.util.Log.
package com.snail.utilsdk;

import android.util.Log;

public final class LogUtil {
  private LogUtil() {}

  public static void info(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void debug(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }
}
