// Stand-in for com.snail.utilsdk.StatusBarHelper (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;

public final class StatusBarHelper {
  private StatusBarHelper() {}

  /** Lays the content out under a transparent status bar. */
  public static void setup(Activity activity) {
    StatusBarUtils.apply(activity, false);
  }
}
