// Stand-in for com.snail.utilsdk.ScreenUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
  private static int screenHeight;

  private ScreenUtils() {}

  /** Keeps the screen height (pixels) from the activity's display metrics. */
  public static void init(Activity activity) {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    screenHeight = metrics.heightPixels;
  }

  /** Returns the screen height in pixels kept by {@link #init}. */
  public static int getScreenHeight() {
    return screenHeight;
  }

  /** Returns the status bar height in pixels (0 if unknown). */
  public static int getStatusBarHeight(Context context) {
    return StatusBarUtils.getStatusBarHeight(context);
  }
}
