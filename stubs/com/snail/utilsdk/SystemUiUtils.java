// Stand-in for com.snail.utilsdk.SystemUiUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;

public final class SystemUiUtils {
  private SystemUiUtils() {}

  /** Shows the activity full screen: hides the system bars. */
  public static void apply(Activity activity) {
    ImmersiveUtils.setImmersive(activity, true);
  }
}
