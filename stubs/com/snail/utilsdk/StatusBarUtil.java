// Stand-in for com.snail.utilsdk.StatusBarUtil (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.content.Context;

public final class StatusBarUtil {
  private StatusBarUtil() {}

  /** Returns the status bar height in pixels (0 if unknown). */
  public static int getStatusBarHeight(Context context) {
    return StatusBarUtils.getStatusBarHeight(context);
  }
}
