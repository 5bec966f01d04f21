// Stand-in for com.snail.utilsdk.ScreenUtil (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;

public final class ScreenUtil {
  private ScreenUtil() {}

  /** Keeps the screen size from the activity's display metrics. */
  public static void init(Activity activity) {
    ScreenUtils.init(activity);
  }

  /** Returns the screen height in pixels kept by {@link #init}. */
  public static int getScreenHeight() {
    return ScreenUtils.getScreenHeight();
  }
}
